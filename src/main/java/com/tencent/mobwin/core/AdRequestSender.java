/*
 * Builds each ad-server call as a JCE request struct, wraps its bytes in a ReqPackTunnel tagged
 * with the action type, and posts it through HttpRequestRunner with a LinkResponseCallback.
 * decodeResponse undoes that wrapping, choosing the reply struct by the same action number. Every
 * URL goes through resolve, which swaps either placeholder host for the server that serverUrl
 * reads from the manifest. The request builders share userInfo, appInfo and location for the
 * device, app and position fields. They also read the guid and settings kept as statics on
 * BannerAdView.
 */
package com.tencent.mobwin.core;

import MileRio.ADClickInfo;
import MileRio.APP_MODE;
import MileRio.AppInfo;
import MileRio.BannerInfo;
import MileRio.ReqActivateApp;
import MileRio.ReqAppLaunch;
import MileRio.ReqClickAD;
import MileRio.ReqGetAD;
import MileRio.ReqPackTunnel;
import MileRio.ReqReportAdPlayInfo;
import MileRio.ResActivateApp;
import MileRio.ResAppLaunch;
import MileRio.ResClickAD;
import MileRio.ResGetAD;
import MileRio.ResPackTunnel;
import MileRio.ResReportAdPlayInfo;
import MileRio.SettingVersions;
import MileRio.UserInfo;
import MileRio.UserLocation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.mobwin.core.ad.AdReport;
import com.tencent.mobwin.core.ad.AdStats;
import com.tencent.mobwin.core.ad.DeviceInfo;
import com.tencent.mobwin.core.http.HttpRequestRunner;
import com.tencent.mobwin.core.http.RequestInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 广告请求: packs each request into a ReqPackTunnel, posts it in the background and hands the
 * reply to LinkResponseCallback. The ad server is the manifest's MOBWIN_SERVER setting; the
 * placeholder hosts the code names lead there.
 */
public class AdRequestSender {
	/**
	 * Sent both in the tunnel header and in AppInfo.
	 */
	static final String SDK_VERSION = "2.0";
	/**
	 * Order matters for the fallback: when the manifest cannot be read, serverUrl answers with the
	 * first entry.
	 */
	private static final String[] PLACEHOLDER_HOSTS = { "http://adserver.example/", "http://ads.example/" };
	/** The manifest's setting, read once. */
	private static String server;
	/**
	 * getKeyArray hands out this array itself, not a copy.
	 */
	private static final int[] KEY = { 0x4d6f6257, 0x494e2d4d, 0x696c6552, 0x696f2d31 };

	/** TEA 密钥; GUIDs stored with another key can no longer be read. */
	static int[] getKeyArray() {
		return KEY;
	}

	/**
	 * Reads until read reports no more bytes and gathers them in memory. It closes the stream
	 * itself, so callers must not use the stream afterwards.
	 */
	static byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** 广告服务器地址, from the manifest's MOBWIN_SERVER meta-data, ending in "/"; read once. */
	static synchronized String serverUrl(Context context) {
		// The value is cached only on success. A missing bundle or key ends in the catch, which
		// returns the first placeholder host without caching it, so the next call tries the
		// manifest again.
		if (server == null) {
			try {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				String url = info.metaData.getString("MOBWIN_SERVER");
				// The trailing slash lets resolve join the server with the path left after a
				// placeholder host, since each placeholder ends in a slash too.
				server = url.endsWith("/") ? url : url + "/";
			} catch (Exception e) {
				return PLACEHOLDER_HOSTS[0];
			}
		}
		return server;
	}

	/**
	 * Example: a URL made of the second placeholder host followed by a path p becomes serverUrl
	 * plus p. A URL that starts with neither host comes back unchanged.
	 */
	static String resolve(Context context, String url) {
		for (String host : PLACEHOLDER_HOSTS) {
			if (url.startsWith(host)) {
				return serverUrl(context) + url.substring(host.length());
			}
		}
		return url;
	}

	/**
	 * 解析应答: the Res struct of this action type (1 launch, 2 get ad, 3 play report, 4 click,
	 * 6 activation), or null when the reply is a failure or does not decode.
	 */
	Object decodeResponse(byte[] body, int actionType) {
		try {
			ResPackTunnel tunnel = new ResPackTunnel();
			tunnel.readFrom(new JceInputStream(body));
			// A non-zero tunnel code or a missing body counts as failure before any per-action
			// decoding.
			if (tunnel.code != 0 || tunnel.data == null) {
				return null;
			}
			JceStruct res;
			switch (actionType) {
			case 1:
				res = new ResAppLaunch();
				break;
			case 2:
				res = new ResGetAD();
				break;
			case 3:
				res = new ResReportAdPlayInfo();
				break;
			case 4:
				res = new ResClickAD();
				break;
			case 6:
				res = new ResActivateApp();
				break;
			// Action 5 and any unknown number have no reply type here and give null.
			default:
				return null;
			}
			res.readFrom(new JceInputStream(tunnel.data));
			return res;
		} catch (RuntimeException e) {
			AdLog.logError("LinkData", "bad reply: " + e);
			return null;
		}
	}

	/** 激活 */
	void activate(Context context, String url, Handler handler) {
		// The number passed to send must match the case in decodeResponse that decodes the reply,
		// here 6 for ResActivateApp.
		send(context, url, 6, new ReqActivateApp(userInfo(context), appInfo(context), location(), "",
				BannerAdView.guid), handler);
	}

	/** 启动上报 */
	void reportAppLaunch(Context context, String url, long appVersion, long sysVersion, Handler handler) {
		send(context, url, 1, new ReqAppLaunch(userInfo(context), appInfo(context),
				new SettingVersions(sysVersion, appVersion), "", BannerAdView.guid), handler);
	}

	/** 请求广告, with today's view and click counts */
	void getAd(Context context, String url, BannerInfo bannerInfo, String sid, Handler handler) {
		// Every ad request carries the view and click lists from AdStats and the settings versions
		// held in BannerAdView.settings.
		send(context, url, 2, new ReqGetAD(userInfo(context), appInfo(context), 0, 1,
				AdStats.getViewInfos(context), AdStats.getClickInfos(context), location(),
				new SettingVersions(BannerAdView.settings.getSysSettingsVersion(), BannerAdView.settings.getAppSettingsVersion()),
				bannerInfo, sid, BannerAdView.guid), handler);
	}

	/** 播放上报 */
	void reportPlay(Context context, String url, AdReport report, BannerInfo bannerInfo, Handler handler) {
		send(context, url, 3, new ReqReportAdPlayInfo(userInfo(context), appInfo(context), report.preAdId,
				report.adId, report.playingSeconds, location(), report.costMillSeconds, 0, report.timeStamp,
				bannerInfo, report.sid, report.preSid, report.sid, BannerAdView.guid), handler);
	}

	/** 点击上报: the action code travels in ADClickInfo.activated. */
	void sendAdClick(Context context, String url, int adId, int action, String verKey, BannerInfo bannerInfo,
			String sid, Handler handler) {
		// A null verKey goes out as an empty string.
		send(context, url, 4, new ReqClickAD(userInfo(context), appInfo(context),
				new ADClickInfo(adId, verKey == null ? "" : verKey, action), location(), bannerInfo, sid, sid,
				BannerAdView.guid), handler);
	}

	/** 行为上报 (click, SMS sent, download) */
	void report(Context context, String url, int adId, int action, int adType, BannerInfo bannerInfo,
			String sid, Handler handler) {
		// Sent as a click with an empty verKey.
		sendAdClick(context, url, adId, action, "", bannerInfo, sid, handler);
	}

	/** 下载图片; type 0 ad picture, 1 click-kind icon, 2 browser art, 3 banner art */
	public void fetchImage(Context context, String url, int type, Handler handler) {
		// The type travels in RequestInfo and is also given to ImageDownloadCallback with this
		// sender, the context and the handler. No body is posted.
		HttpRequestRunner.request(new RequestInfo(resolve(context, url), handler, type), null,
				new ImageDownloadCallback(this, context, type, handler));
	}

	/** 下载浏览器图片, unless it is already here */
	public static void fetchBrowserArt(Context context, Handler handler) {
		BannerAdView.settings.load(context);
		// Fetches only when the settings name a browser art directory and process_bar.png is not
		// yet cached. A directory without a trailing slash gets one added.
		if (BannerAdView.settings.sysSettings != null
				&& BannerAdView.settings.sysSettings.embedBrowserResDirUrl != null
				&& PictureManager.getInstance().getBitmap("process_bar.png", PictureManager.BROWSER) == null) {
			String dir = BannerAdView.settings.sysSettings.embedBrowserResDirUrl;
			new AdRequestSender().fetchImage(context, dir + (dir.endsWith("/") ? "" : "/") + "process_bar.png", 2,
					handler);
		}
	}

	private void send(Context context, String url, int actionType, JceStruct request, Handler handler) {
		JceOutputStream data = new JceOutputStream();
		request.writeTo(data);
		JceOutputStream tunnel = new JceOutputStream();
		// The inner request is serialised first and carried as the tunnel's data bytes, with the
		// action type cast to a byte for the header.
		new ReqPackTunnel((byte) actionType, "android", SDK_VERSION, data.toByteArray(), null, false)
				.writeTo(tunnel);
		// The same action type goes into RequestInfo together with the handler.
		HttpRequestRunner.request(new RequestInfo(resolve(context, url), handler, actionType), tunnel.toByteArray(),
				new LinkResponseCallback(this));
	}

	static UserInfo userInfo(Context context) {
		UserInfo info = new UserInfo();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		info.os = "android " + Build.VERSION.RELEASE;
		info.brand = String.valueOf(Build.BRAND);
		info.model = String.valueOf(Build.MODEL);
		info.manufacturer = String.valueOf(Build.MANUFACTURER);
		// Screen width, height and density are narrowed to short.
		info.screen_x = (short) dm.widthPixels;
		info.screen_y = (short) dm.heightPixels;
		info.dm = (short) dm.densityDpi;
		info.language = Locale.getDefault().toString();
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo net = cm.getActiveNetworkInfo();
			// 0 means no active network or a failed lookup, 1 means Wi-Fi, and 2 means any other
			// network type.
			info.net_type = net == null ? 0 : net.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
		} catch (Exception e) {
			info.net_type = 0;
		}
		return info;
	}

	static AppInfo appInfo(Context context) {
		String version = "";
		try {
			// The version stays empty when the package lookup fails.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		// The app mode follows BannerAdView.testMode.
		return new AppInfo(context.getPackageName(), version, SDK_VERSION,
				BannerAdView.isTestMode() ? APP_MODE._TEST : APP_MODE._NORMAL);
	}

	static UserLocation location() {
		return new UserLocation(DeviceInfo.longitude, DeviceInfo.latitude, DeviceInfo.altitude);
	}

	static String timeStamp() {
		// Local time as fourteen digits, year first, down to the second. Locale.US keeps the
		// digits ASCII.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}
}
