/*
 * Stand-in for Umeng's common library (com.umeng.common), which no registry serves: only the
 * members the exchange-ad views call, doing the real work.
 */
package com.umeng.common;

import android.content.Context;

public class NetworkUtils {

	public static boolean hasPermission(Context context, String permission) {
		return DeviceUtil.checkPermission(context, permission);
	}

	public static boolean isNetworkAvailable(Context context) {
		return DeviceUtil.isNetworkAvailable(context);
	}
}
