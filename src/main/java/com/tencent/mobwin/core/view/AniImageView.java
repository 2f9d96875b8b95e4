/*
 * Shows a sequence of bitmaps as a frame animation inside an ImageView. setFrames or
 * setFramesAndDurations loads parallel lists of bitmaps and millisecond durations, then shows
 * frame 0. start posts message 0 to the handler built with this view. advanceFrame moves the index
 * on once the current duration has passed and posts the next check. Detaching stops pending
 * messages and recycles every loaded bitmap.
 */
package com.tencent.mobwin.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tencent.mobwin.core.AdLog;

import java.util.ArrayList;

public class AniImageView extends ImageView {
	private Context context;
	int currentIndex = -1;

	private boolean looping = true;
	/**
	 * Starts at 0, so the first advanceFrame sees a very large delta and advances at once.
	 */
	private long lastFrameTime = 0L;
	private ArrayList durations;
	ArrayList frames;
	private Animation.AnimationListener animationListener;
	private Handler handler = new FrameHandler(this);

	public AniImageView(Context context) {
		super(context);
		this.context = context;
	}

	public AniImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public AniImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	final void advanceFrame() {
		long timeNow = System.currentTimeMillis();
		long delta = timeNow - this.lastFrameTime;

		// The index only moves once the current frame's time has passed; otherwise nothing is
		// scheduled here.
		if (delta >= getCurrentDuration()) {
			this.currentIndex += 1;

			// Past the last frame, a non-looping view stays on the last frame, cancels pending
			// messages and reports the end. A looping view wraps to 0.
			if (this.currentIndex >= this.frames.size()) {
				if (!isLooping()) {
					this.handler.removeMessages(0);
					this.currentIndex = this.frames.size() - 1;
					if (animationListener != null)
						animationListener.onAnimationEnd(null);
					return;
				} else {
					this.currentIndex = 0;
				}
			}

			// The next check comes after half of the new frame's duration.
			this.handler.sendEmptyMessageDelayed(0, getCurrentDuration() / 2);

			// The overshoot uses the new frame's duration: with delta 130 and a next duration of
			// 100, lastFrameTime becomes now minus 30.
			this.lastFrameTime = (timeNow - (delta - getCurrentDuration()));
		}
	}

	/**
	 * An index past the end of durations counts as a zero-length frame.
	 */
	private int getCurrentDuration() {
		if (this.currentIndex < this.durations.size())
			return ((Integer) this.durations.get(this.currentIndex)).intValue();

		return 0;
	}

	public void setAnimationListener(Animation.AnimationListener listener) {
		this.animationListener = listener;
	}

	/**
	 * Splits the AniFrame list into separate bitmap and duration lists and rewinds to frame 0. The
	 * caller's list itself is not kept.
	 */
	public void setFrames(ArrayList frames) {
		this.frames = new ArrayList();
		this.durations = new ArrayList();
		for (int i = 0; i < frames.size(); i++) {
				AniFrame frame = (AniFrame) frames.get(i);
			this.durations.add(Integer.valueOf(frame.duration));
			this.frames.add(frame.bitmap);
		}

		this.currentIndex = 0; //起始站
		if (this.frames.size() > 0)
			setImageBitmap((Bitmap) this.frames.get(0));
	}

	/**
	 * Keeps the caller's lists as they are; start only runs when both have the same size.
	 */
	public void setFramesAndDurations(ArrayList frames, ArrayList durations) {
		this.frames = frames;
		this.durations = durations;

		this.currentIndex = 0;
		if (this.frames.size() > 0)
			setImageBitmap((Bitmap) this.frames.get(0));
	}

	public void setLooping(boolean value) {
		this.looping = value;
	}

	public boolean isLooping() {
		return this.looping;
	}

	/**
	 * The first message waits the full duration of the current frame.
	 */
	public void start() {
		if ((this.frames != null) && (this.durations != null)
				&& (this.frames.size() == this.durations.size())) {
			if (this.animationListener != null) {
				this.animationListener.onAnimationStart(null);
			}
			this.handler.sendEmptyMessageDelayed(0, getCurrentDuration());
		} else {
			AdLog.logVerbose("data", "start error");
		}
	}

	public void stop() {
		this.handler.removeMessages(0);
	}

	/**
	 * Recycles each frame bitmap, after which those bitmaps can no longer be drawn.
	 */
	@Override
	protected void onDetachedFromWindow() {
		stop();
		if (this.frames != null) {
			for (int i = 0; i < this.frames.size(); i++) {
				((Bitmap) this.frames.get(i)).recycle();
			}
			this.frames.clear();
			this.frames = null;
		}

		this.animationListener = null;
		this.context = null;
		super.onDetachedFromWindow();
	}
}
