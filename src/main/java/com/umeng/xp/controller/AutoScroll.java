/*
 * Declares only ScrollTarget, a single-method callback for something that can be scrolled.
 */
package com.umeng.xp.controller;

/**
 * 自动滚动
 */
public class AutoScroll {

	public interface ScrollTarget {
		void scroll();
	}
}
