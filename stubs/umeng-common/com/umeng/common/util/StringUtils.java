/*
 * Stand-in for Umeng's common library (com.umeng.common), which no registry serves: only the
 * members the exchange-ad views call, doing the real work.
 */
package com.umeng.common.util;

import android.content.Context;

import java.util.Locale;

public class StringUtils {

	/** Bytes as people read them, e.g. 1258291 gives "1.2 MB". */
	public static String formatSize(Context context, long bytes) {
		if (bytes < 1024) {
			return bytes + " B";
		} else if (bytes < 1024 * 1024) {
			return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
		}
		return String.format(Locale.US, "%.1f MB", bytes / 1024.0 / 1024.0);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
