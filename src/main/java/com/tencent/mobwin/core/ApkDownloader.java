/*
 * startDownload only starts an AdActionThread with the ad's data. downloadApk blocks on the
 * network, so it must not run on the main thread. It copies the resolved URL into the SDK storage
 * directory, registers an ApkInstalReceiver, then opens the system installer on the file. Every
 * failure is logged and ends the attempt without a retry.
 */
package com.tencent.mobwin.core;

import MileRio.ADInfo;
import MileRio.BannerInfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载广告应用: fetches the ad's APK on AdActionThread, watches for its install and hands it to
 * the installer.
 */
class ApkDownloader {

	static void startDownload(Context context, Handler handler, AdRequestSender sender, String sid,
			BannerInfo bannerInfo, ADInfo adInfo) {
		new AdActionThread(adInfo, sender, sid, bannerInfo, context, handler).start();
	}

	static void downloadApk(Context context, String url, int adId, Handler handler, Bundle extras,
			AdRequestSender sender) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(AdRequestSender.resolve(context, url)).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Example: a last path segment of app.apk is kept as the file name. Any other segment,
			// or none, gives a name from the ad id, such as 42.apk for ad 42.
			String name = Uri.parse(url).getLastPathSegment();
			File file = new File(MilerioStorage.getStoragePath(context, MilerioStorage.BASE_DIR),
					name != null && name.endsWith(".apk") ? name : adId + ".apk");
			InputStream in = conn.getInputStream();
			// An existing file of the same name is overwritten.
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				// The finally block closes both streams and the connection even when copying
				// fails.
				out.close();
				in.close();
				conn.disconnect();
			}
			// The receiver is registered before the installer starts so the install is not missed.
			// extras must be non-null, because a null here ends in the catch below.
			new ApkInstalReceiver().register(context, handler, extras.getString("sid"), extras, sender);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			// NEW_TASK is needed because the context may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			AdLog.logError("AdModel", "apk download failed: " + e);
		}
	}
}
