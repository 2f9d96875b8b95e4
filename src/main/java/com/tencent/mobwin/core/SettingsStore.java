/*
 * Holds the system and app settings in memory and mirrors them into the milerio preferences as
 * Base64 of their JCE bytes. load fills only the fields that are still null from the stored
 * strings. saveSettings replaces and stores whichever arguments are given.
 */
package com.tencent.mobwin.core;

import MileRio.AppSettings;
import MileRio.SysSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 系统与应用设置: the last settings the server sent, kept in the "milerio" preferences.
 */
class SettingsStore {
	SysSettings sysSettings;
	AppSettings appSettings;

	/** 应用设置版本 */
	long getAppSettingsVersion() {
		// Both version getters give zero when no settings are held.
		return appSettings == null ? 0 : appSettings.latestVersion;
	}

	/** 系统设置版本 */
	long getSysSettingsVersion() {
		return sysSettings == null ? 0 : sysSettings.latestVersion;
	}

	/** Keeps the old value of an argument that is null. */
	void saveSettings(Context context, SysSettings sys, AppSettings app) {
		SharedPreferences.Editor editor = context.getSharedPreferences("milerio", Context.MODE_PRIVATE).edit();
		if (sys != null) {
			sysSettings = sys;
			editor.putString("SYS_SETTINGS", encode(sys));
		}
		if (app != null) {
			appSettings = app;
			editor.putString("APP_SETTINGS", encode(app));
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	void load(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("milerio", Context.MODE_PRIVATE);
		// Values already in memory win. A missing or unreadable stored string leaves the field
		// null, to be tried again on the next load.
		if (sysSettings == null) {
			sysSettings = (SysSettings) decode(prefs.getString("SYS_SETTINGS", null), new SysSettings());
		}
		if (appSettings == null) {
			appSettings = (AppSettings) decode(prefs.getString("APP_SETTINGS", null), new AppSettings());
		}
	}

	private static String encode(JceStruct struct) {
		JceOutputStream os = new JceOutputStream();
		struct.writeTo(os);
		// NO_WRAP keeps the stored string on one line; decode must use the same flag.
		return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
	}

	private static JceStruct decode(String saved, JceStruct struct) {
		if (saved == null) {
			return null;
		}
		try {
			struct.readFrom(new JceInputStream(Base64.decode(saved, Base64.NO_WRAP)));
			return struct;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
