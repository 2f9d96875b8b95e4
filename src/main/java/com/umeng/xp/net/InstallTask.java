/*
 * Runs on its own thread. It sends the click report first, then either launches the promoter's
 * installed app or downloads the file at promoter.url and opens it with the package installer.
 * Reporting, downloading and file writing all run on this thread. The failure toast and
 * startActivity are posted to the main looper, so start() keeps the network work off the caller's
 * thread.
 */
package com.umeng.xp.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.common.DeviceUtil;
import com.umeng.common.Log;
import com.umeng.common.StorageUtils;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装: reports, then downloads the promoter's app and hands it to the installer; an app
 * that is already installed is opened instead.
 */
public class InstallTask extends Thread {
	private final Context context;
	private final PromoterInfo promoter;
	private final ReportRequest.ReportRequestBuilder report;
	private final Handler main = new Handler(Looper.getMainLooper());

	public InstallTask(Context context, PromoterInfo promoter, ReportRequest.ReportRequestBuilder report) {
		this.context = context;
		this.promoter = promoter;
		this.report = report;
	}

	@Override
	public void run() {
		// The report goes out synchronously and its result is ignored, so the launch or install
		// always waits for it and a failed report never stops them.
		XpReportClient.send(report.build());
		final Intent intent;
		if (DeviceUtil.isAppInstalled(promoter.packageName, context)) {
			// This can be null when the package has no launcher activity. The check further down
			// then ends the task without showing anything.
			intent = context.getPackageManager().getLaunchIntentForPackage(promoter.packageName);
		} else {
			File file = download();
			if (file == null) {
				// A Toast needs a looper thread, so it is posted rather than shown from this
				// worker thread.
				main.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
					}
				});
				return;
			}
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}
		if (intent == null) {
			return;
		}
		// Starting an activity from a context that is not an Activity needs NEW_TASK, for example
		// when an application context is passed in.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Returns the written file, or null on any failure. An HTTP error status makes getInputStream
	 * throw, so it also ends here as null.
	 */
	private File download() {
		try {
			// External app storage is used when it is mounted and the path resolves; otherwise the
			// app's cache directory is used.
			File dir = StorageUtils.isExternalStorageAvailable() && context.getExternalFilesDir(null) != null
					? context.getExternalFilesDir(null) : context.getCacheDir();
			// For a url ending in /apk/x.apk the file is named x.apk. For a url with no path
			// segment, for example a bare host, getLastPathSegment gives null and the name becomes
			// packageName plus .apk.
			String name = Uri.parse(promoter.url).getLastPathSegment();
			File file = new File(dir, name == null ? promoter.packageName + ".apk" : name);
			HttpURLConnection conn = (HttpURLConnection) new URL(promoter.url).openConnection();
			// The connect timeout is 10 s and each read may wait up to 30 s, so a slow but steady
			// download never times out as a whole.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			InputStream in = null;
			FileOutputStream out = null;
			try {
				in = conn.getInputStream();
				out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int n;
				// The loop ends when read returns -1 at end of stream. A full 8 KB buffer is
				// written as it arrives, so memory use stays flat whatever the file size.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				// The file is closed before the connection is released. Both checks cover a
				// failure before either stream was opened.
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
				conn.disconnect();
			}
			return file;
		} catch (Exception e) {
			Log.print(ExchangeConstants.LOG_TAG, "download failed: " + promoter.url, e);
			return null;
		}
	}
}
