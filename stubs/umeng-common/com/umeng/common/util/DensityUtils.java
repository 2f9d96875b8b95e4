/*
 * Stand-in for Umeng's common library (com.umeng.common), which no registry serves: only the
 * members the exchange-ad views call, doing the real work.
 */
package com.umeng.common.util;

import android.content.Context;

public class DensityUtils extends DensityUtil {

	public DensityUtils(Context context) {
		super(context);
	}

	public int dipToPx(int dip) {
		return dip2px(dip);
	}
}
