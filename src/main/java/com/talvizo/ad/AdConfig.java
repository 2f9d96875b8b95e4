/*
 * Sets the process-wide mode in AdViewTargeting from the app's build flags.
 */
package com.talvizo.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.galribex.AdViewTargeting;

/**
 * 广告聚合设置
 */
public class AdConfig {

	/**
	 * A debuggable build runs the mediation in test mode, which logs each request.
	 */
	public static void configAd(Context ctx) {
		// FLAG_DEBUGGABLE is one bit of flags, so it is tested by mask, and any other set bits
		// leave the result unchanged.
		boolean debuggable = (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		AdViewTargeting.setRunMode(debuggable ? AdViewTargeting.RunMode.TEST
				: AdViewTargeting.RunMode.NORMAL);
	}
}
