/*
 * Stand-in for Umeng's common library (com.umeng.common), which no registry serves: only the
 * members the exchange-ad views call, doing the real work.
 */
package com.umeng.common.util;

import android.content.Context;

public class SizeFormatter {

	public static String formatSize(Context context, long bytes) {
		return StringUtils.formatSize(context, bytes);
	}
}
