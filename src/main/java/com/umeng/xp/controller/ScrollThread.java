/*
 * Waits four seconds on its own daemon thread, then posts a single scroll of the target to the
 * main looper. Cancelling works at two points: an interrupt during the sleep ends the thread
 * before anything is posted, and the flag set by interrupt() blocks a scroll that was already
 * posted but has not run yet.
 */
package com.umeng.xp.controller;

import android.os.Handler;
import android.os.Looper;

/**
 * 自动滚动计时: after a few seconds it has the target scroll once, on the main thread, unless it
 * was interrupted by then.
 */
public class ScrollThread extends Thread {
	private static final long DELAY = 4000;
	private static final Handler main = new Handler(Looper.getMainLooper());
	private final AutoScroll.ScrollTarget target;
	/**
	 * It is volatile because interrupt() writes it on the caller's thread while the posted
	 * runnable reads it on the main thread.
	 */
	private volatile boolean cancelled = false;

	public ScrollThread(AutoScroll.ScrollTarget target) {
		this.target = target;
		setDaemon(true);
	}

	@Override
	public void interrupt() {
		cancelled = true;
		super.interrupt();
	}

	@Override
	public void run() {
		try {
			sleep(DELAY);
		} catch (InterruptedException e) {
			return;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				if (!cancelled) {
					target.scroll();
				}
			}
		});
	}
}
