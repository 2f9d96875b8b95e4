/*
 * Stand-in for Umeng's common library (com.umeng.common), which no registry serves: only the
 * members the exchange-ad views call, doing the real work.
 */
package com.umeng.common;

import android.os.Environment;

public class StorageUtils {

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
