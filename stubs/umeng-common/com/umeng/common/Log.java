/*
 * Stand-in for Umeng's common library (com.umeng.common), which no registry serves: only the
 * members the exchange-ad views call, doing the real work.
 */
package com.umeng.common;

/** Logging through android.util.Log. */
public class Log {

	public static void debug(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		android.util.Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}

	/** Same as e. */
	public static void a(String tag, String msg) {
		e(tag, msg);
	}

	/** Same as debug. */
	public static void c(String tag, String msg) {
		debug(tag, msg);
	}

	/** Same as info. */
	public static void print(String tag, String msg) {
		info(tag, msg);
	}

	/** A warning with its cause. */
	public static void print(String tag, String msg, Throwable t) {
		android.util.Log.w(tag, msg, t);
	}
}
