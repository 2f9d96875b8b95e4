/*
 * Stand-in for Umeng's common library (com.umeng.common), which no registry serves: only the
 * members the exchange-ad views call, doing the real work.
 */
package com.umeng.common.util;

import android.content.Context;

/** Dips to pixels at the density the last instance was made with. */
public class DensityUtil {
	private static float density = 1f;

	public DensityUtil(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static int dip2px(float dip) {
		return Math.round(dip * density);
	}
}
