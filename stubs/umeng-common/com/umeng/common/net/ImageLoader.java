/*
 * Stand-in for Umeng's common library (com.umeng.common), which no registry serves: only the
 * members the exchange-ad views call, doing the real work.
 */
package com.umeng.common.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Pictures from URLs into image views, on a small pool, kept in memory by URL. A view shows the
 * picture of the URL it was last asked for; an empty URL or a failure leaves it as it is.
 */
public class ImageLoader {
	private static final ExecutorService pool = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "umeng-image");
			t.setDaemon(true);
			return t;
		}
	});
	private static final Handler main = new Handler(Looper.getMainLooper());
	private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private static final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	/**
	 * @param fadeIn whether the picture fades in when it arrives; every caller passes false
	 */
	public static void loadImage(Context context, final ImageView view, final String url, boolean fadeIn) {
		if (url == null || url.length() == 0) {
			return;
		}
		Bitmap cached = cache.get(url);
		if (cached != null) {
			wanted.put(view, url);
			view.setImageBitmap(cached);
			return;
		}
		if (url.equals(wanted.put(view, url))) {
			return; // already on its way
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap == null || !url.equals(wanted.get(view))) {
							return;
						}
						wanted.remove(view);
						cache.put(url, bitmap);
						view.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private static Bitmap fetch(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			InputStream in = null;
			try {
				in = conn.getInputStream();
				return BitmapFactory.decodeStream(in);
			} finally {
				if (in != null) {
					in.close();
				}
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
