/*
 * Builds an ad slot with the fixed key and appends it to the caller's LinearLayout, full width and
 * as tall as its content.
 */
package com.talvizo.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galribex.AdViewLayout;

/**
 * 在广告位中放入聚合广告条
 */
public class AdUnit {
	// 聚合平台分配的应用ID
	public static final String AD_KEY = "estory2";

	public static void initAd(Activity activity, LinearLayout layout) {
		// Constructing the slot already starts its first ad request.
		AdViewLayout adViewLayout = new AdViewLayout(activity, AD_KEY);
		layout.addView(adViewLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
