/*
 * Keeps an activation flag and daily per-ad view and click counters in private SharedPreferences
 * files. Each counter file holds a save_date string plus one int per ad id key. Incrementing or
 * listing first compares save_date with today's yyyy-MM-dd date and wipes the file when they
 * differ, so the counts only cover the current day. The list methods turn each remaining ad id key
 * into a view or click record.
 */
package com.tencent.mobwin.core.ad;

import MileRio.ADClickAccInfo;
import MileRio.ADViewAccInfo;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AdStats {
	private final static String ACTIVATION_PREFS = "tencent.ad.activation";
	private final static String ACTIVATION_KEY = "activation";

	private final static String VIEW_PREFS = "tencent.ad.view";
	private final static String SAVE_DATE_KEY = "save_date";
	private final static String CLICK_PREFS = "tencent.ad.click";
	private final static String COUNT_LABEL = "AdCount:";

	public static void setActivated(Context context) {

		SharedPreferences pref = context.getSharedPreferences(ACTIVATION_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putBoolean(ACTIVATION_KEY, true);

		editor.commit();
	}

	public static void incrementViewCount(Context context, String adId) {
		String formatStr = "yyyy-MM-dd";
		SimpleDateFormat sfmt = new SimpleDateFormat(formatStr);
		String today = sfmt.format(new Date());

		SharedPreferences pref = context.getSharedPreferences(VIEW_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		String saveDate = pref.getString(SAVE_DATE_KEY, "");
		// An empty or different save_date, on first use or on a new day, drops all earlier counts.
		// The clear is committed at once, before the new values are written.
		if (!saveDate.equals(today)) {
			editor.clear().commit();
		}
		// This read happens after any clear has been committed, so a new day starts from 0. For
		// example, a stored 3 from yesterday gives 1 today.
		int count = pref.getInt(adId, 0);
		editor.putString(SAVE_DATE_KEY, today);
		editor.putInt(adId, count + 1);
		editor.commit();
	}

	/**
	 * Reads the stored value without the date check, so it can return an earlier day's count until
	 * the next increment or list call clears the file.
	 */
	public static int getViewCount(Context context, String adId) {
		SharedPreferences pref = context.getSharedPreferences(VIEW_PREFS, Context.MODE_PRIVATE);
		return pref.getInt(adId, 0);
	}

	public static boolean isActivated(Context context) {
		SharedPreferences pref = context.getSharedPreferences(ACTIVATION_PREFS, Context.MODE_PRIVATE);
		return pref.getBoolean(ACTIVATION_KEY, false);
	}

	public static ArrayList getViewInfos(Context context) {
		ArrayList infos = new ArrayList();

		String formatStr = "yyyy-MM-dd";
		SimpleDateFormat sfmt = new SimpleDateFormat(formatStr);
		String today = sfmt.format(new Date());

		SharedPreferences pref = context.getSharedPreferences(VIEW_PREFS, Context.MODE_PRIVATE);

		String saveDate = pref.getString(SAVE_DATE_KEY, "");
		if (!saveDate.equals(today)) {
			pref.edit().clear().commit();
		}
		// After the optional clear, the map holds save_date and int counts keyed by ad id strings.
		Map map = pref.getAll();
		Set keys = map.keySet();

		for (Iterator i = keys.iterator(); i.hasNext();) {
				String key = (String) i.next();
			// Each other key is parsed as an int ad id, and parseInt throws on a key that is not a
			// decimal integer. The count goes through its text form, so key "17" holding 4 gives
			// ad_id 17 and view_count 4.
			if (!key.equals(SAVE_DATE_KEY)) {
					ADViewAccInfo info = new ADViewAccInfo();
				info.ad_id = Integer.parseInt(key);
				info.view_count = Integer.parseInt(String.valueOf(map.get(key)));
				infos.add(info);
			}
		}
		return infos;
	}

	public static void incrementClickCount(Context context, String adId) {
		String formatStr = "yyyy-MM-dd";
		SimpleDateFormat sfmt = new SimpleDateFormat(formatStr);
		String today = sfmt.format(new Date());

		// Uses the same daily reset and counting as incrementViewCount, but in the click file.
		// Views and clicks therefore reset independently.
		SharedPreferences pref = context.getSharedPreferences(CLICK_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		String saveDate = pref.getString(SAVE_DATE_KEY, "");
		if (!saveDate.equals(today)) {
			editor.clear().commit();
		}
		int count = pref.getInt(adId, 0);
		editor.putString(SAVE_DATE_KEY, today);
		editor.putInt(adId, count + 1);
		editor.commit();
	}

	/**
	 * Like getViewCount, this read skips the date check.
	 */
	public static int getClickCount(Context context, String adId) {
		SharedPreferences pref = context.getSharedPreferences(CLICK_PREFS, Context.MODE_PRIVATE);
		return pref.getInt(adId, 0);
	}

	public static ArrayList getClickInfos(Context context) {
		ArrayList infos = new ArrayList();

		String formatStr = "yyyy-MM-dd";
		SimpleDateFormat sfmt = new SimpleDateFormat(formatStr);
		String today = sfmt.format(new Date());

		SharedPreferences pref = context.getSharedPreferences(CLICK_PREFS, Context.MODE_PRIVATE);

		String saveDate = pref.getString(SAVE_DATE_KEY, "");
		if (!saveDate.equals(today)) {
			pref.edit().clear().commit();
		}
		Map map = pref.getAll();
		Set keys = map.keySet();

		// Same key-to-record conversion as getViewInfos, filling click_count.
		for (Iterator i = keys.iterator(); i.hasNext();) {
				String key = (String) i.next();
			if (!key.equals(SAVE_DATE_KEY)) {
					ADClickAccInfo info = new ADClickAccInfo();
				info.ad_id = Integer.parseInt(key);
				info.click_count = Integer.parseInt(String.valueOf(map.get(key)));
				infos.add(info);
			}
		}
		return infos;
	}
}
