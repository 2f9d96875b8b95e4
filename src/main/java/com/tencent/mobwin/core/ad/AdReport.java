/*
 * Carries one ad-play report and keeps at most one unsent report on the device. saveFailedReport
 * writes all seven fields as one JSON string under a single preference key, and loadFailedReport
 * rebuilds an AdReport from that string. Saving again replaces the earlier report, and loading
 * leaves the stored copy in place.
 */
package com.tencent.mobwin.core.ad;

import android.content.Context;

import org.json.JSONObject;

/**
 * 广告播放上报: the ad on show, the one before it and how long each took. A report that could
 * not be sent is kept in the "milerio" preferences until it is sent again.
 */
public class AdReport {
	/**
	 * Preference key for the one saved report; each save overwrites whatever it held.
	 */
	private static final String FAILED_REPORT = "FAILED_AD_REPORT";

	/** 展示标识 */
	public String sid = "";
	public int adId;
	public int preAdId;
	public String preSid = "";
	public int playingSeconds;
	public int costMillSeconds;
	public String timeStamp = "";

	public static void saveFailedReport(Context context, AdReport report) {
		if (report == null) {
			return;
		}
		// Any failure, such as a null context, is printed and nothing is stored.
		try {
			JSONObject o = new JSONObject();
			o.put("sid", report.sid).put("adId", report.adId).put("preAdId", report.preAdId)
					.put("preSid", report.preSid).put("playingSeconds", report.playingSeconds)
					.put("costMillSeconds", report.costMillSeconds).put("timeStamp", report.timeStamp);
			context.getSharedPreferences("milerio", Context.MODE_PRIVATE).edit().putString(FAILED_REPORT, o.toString()).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The report saved by saveFailedReport, or null. */
	public static AdReport loadFailedReport(Context context) {
		String saved = context.getSharedPreferences("milerio", Context.MODE_PRIVATE).getString(FAILED_REPORT, null);
		if (saved == null) {
			return null;
		}
		try {
			JSONObject o = new JSONObject(saved);
			AdReport report = new AdReport();
			// Keys missing from the saved JSON come back as empty strings and zeros rather than
			// failing the load.
			report.sid = o.optString("sid");
			report.adId = o.optInt("adId");
			report.preAdId = o.optInt("preAdId");
			report.preSid = o.optString("preSid");
			report.playingSeconds = o.optInt("playingSeconds");
			report.costMillSeconds = o.optInt("costMillSeconds");
			report.timeStamp = o.optString("timeStamp");
			return report;
		} catch (Exception e) {
			// Stored text that does not parse as JSON counts as no report.
			return null;
		}
	}
}
