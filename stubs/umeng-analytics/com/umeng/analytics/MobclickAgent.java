/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics), which no registry serves. Only the
 * members the app calls. Online config parameters come from a local source, the shared
 * preferences file "umeng_online_config", read again by updateOnlineConfig; an unknown key
 * gives "". The report policy is only recorded.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
	public static final String CONFIG_PREFS = "umeng_online_config";

	private static final Map<String, String> params = new HashMap<String, String>();

	public static void setDefaultReportPolicy(Context ctx, int policy) {
	}

	public static synchronized void updateOnlineConfig(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
		params.clear();
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			params.put(e.getKey(), String.valueOf(e.getValue()));
		}
	}

	public static synchronized String getConfigParams(Context ctx, String key) {
		String value = params.get(key);
		return value == null ? "" : value;
	}
}
