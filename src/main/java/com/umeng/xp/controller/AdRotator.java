/*
 * Hands out the promoters in order and starts again after the last; the list is held, not copied,
 * so changes to it show up in the rotation.
 */
package com.umeng.xp.controller;

import com.umeng.xp.PromoterInfo;

import java.util.List;

/**
 * 轮换推广: hands out the promoters in turn, without end.
 */
public class AdRotator {
	private final List<PromoterInfo> promoters;
	private int next = 0;

	public static class Entry {
		public final PromoterInfo promoter;

		Entry(PromoterInfo promoter) {
			this.promoter = promoter;
		}
	}

	public AdRotator(List<PromoterInfo> promoters) {
		this.promoters = promoters;
	}

	/** The next promoter, or null when there is none. */
	public Entry next() {
		if (promoters == null || promoters.isEmpty()) {
			return null;
		}
		// The modulo keeps the index valid if the list shrank since the last call: with three
		// items the order is 0, 1, 2, 0.
		Entry entry = new Entry(promoters.get(next % promoters.size()));
		next = (next + 1) % promoters.size();
		return entry;
	}
}
