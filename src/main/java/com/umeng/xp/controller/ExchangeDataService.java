/*
 * Builds a promoters URL from the slot, page, layout and session fields, fetches it on a cached
 * pool of daemon threads and posts the parsed list to the listener on the main thread. A reply
 * status of 0, or any failure, reaches the listener as status 0 with a null list. A successful
 * reply also updates sessionId and landing_image, so the next request carries the new session.
 */
package com.umeng.xp.controller;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.common.Log;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 交换广告数据: asks the exchange server for a page of promoters (GET promoters, JSON) off the
 * main thread and hands them to the listener on it.
 */
public class ExchangeDataService {
	/**
	 * Cached pool: each request gets a thread at once, and idle threads are reused.
	 */
	private static final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "umeng-xp-data");
			t.setDaemon(true);
			return t;
		}
	});
	private static final Handler main = new Handler(Looper.getMainLooper());

	/** 0-1: the request; 2-3: showing its answer */
	public long[] timeLine = new long[4];
	public String slot_id = "";
	public String sessionId = "";
	public String landing_image = "";
	public int layoutType = 0;
	public int page_index = 0;
	/** 请求下一页; cleared once the request is sent */
	public boolean pagination = false;
	public XpListenersCenter.InitializeListener initializeListener;

	public ExchangeDataService() {
	}

	/** Time spent fetching and showing, counting only the pairs that are set. */
	public long getTimeConsuming() {
		// Only pairs with both ends set count: {1000, 1300, 0, 0} gives 300, and a pair with a
		// missing end adds nothing.
		long time = 0;
		if (timeLine[0] > 0 && timeLine[1] > 0) {
			time += timeLine[1] - timeLine[0];
		}
		if (timeLine[2] > 0 && timeLine[3] > 0) {
			time += timeLine[3] - timeLine[2];
		}
		return time;
	}

	public void requestDataAsyn(Context context, final XpListenersCenter.ExchangeDataRequestListener listener) {
		// The page is page_index only when pagination was asked for, else 1; a null sessionId is
		// sent as an empty value.
		final String url = Uri.parse(ExchangeConstants.BASE_URL + "promoters").buildUpon()
				.appendQueryParameter("slot_id", slot_id)
				.appendQueryParameter("page", String.valueOf(pagination ? page_index : 1))
				.appendQueryParameter("layout_type", String.valueOf(layoutType))
				.appendQueryParameter("session_id", sessionId == null ? "" : sessionId).build().toString();
		// Cleared before the request runs, so each pagination request needs the flag set again.
		pagination = false;
		pool.execute(new Runnable() {
			@Override
			public void run() {
				timeLine[0] = System.currentTimeMillis();
				int status = 0;
				List<PromoterInfo> promoters = null;
				try {
					JSONObject reply = new JSONObject(get(url));
					// A missing status counts as 0, a failure; the session id and landing image
					// keep their old values when the reply lacks them.
					status = reply.optInt("status", 0);
					if (status != 0) {
						sessionId = reply.optString("session_id", sessionId);
						landing_image = reply.optString("landing_image", landing_image);
						promoters = parse(reply.optJSONArray("promoters"));
					}
				} catch (Exception e) {
					Log.print(ExchangeConstants.LOG_TAG, "request failed: " + url, e);
					status = 0;
				}
				timeLine[1] = System.currentTimeMillis();
				final int result = status;
				final List<PromoterInfo> data = promoters;
				// timeLine[1] is already set, so the delivery delay is not counted in the request
				// time.
				main.post(new Runnable() {
					@Override
					public void run() {
						listener.dataReceived(result, data);
					}
				});
			}
		});
	}

	private static String get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(15000);
		InputStream in = null;
		// HttpURLConnection throws from getInputStream on error statuses, so those replies fail
		// the request as well.
		try {
			in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			if (in != null) {
				in.close();
			}
			conn.disconnect();
		}
	}

	/** Each JSON object into a PromoterInfo, by field name. */
	static List<PromoterInfo> parse(JSONArray array) throws Exception {
		List<PromoterInfo> promoters = new ArrayList<PromoterInfo>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			PromoterInfo p = new PromoterInfo();
			// Fields are matched to JSON keys by name; fields of other types are skipped.
			for (Field f : PromoterInfo.class.getFields()) {
				if (!o.has(f.getName())) {
					continue;
				}
				if (f.getType() == int.class) {
					// getInt, getLong and getString throw on values that cannot be converted,
					// which fails the whole request; a number given for a String field comes back
					// as its text.
					f.setInt(p, o.getInt(f.getName()));
				} else if (f.getType() == long.class) {
					f.setLong(p, o.getLong(f.getName()));
				} else if (f.getType() == String.class) {
					f.set(p, o.getString(f.getName()));
				}
			}
			promoters.add(p);
		}
		return promoters;
	}
}
