/*
 * Keeps one process-wide cache of server art, keyed by file name. getBitmapCache returns the live
 * synchronized map, so writers on other threads and readers see the same entries. Callers check
 * getBitmap before fetching art again.
 */
package com.tencent.mobwin.core;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 界面图片缓存: the banner art (banner_frame.png, milerioLogo.png) and the browser art
 * (process_bar.png) the server sends, by file name.
 */
public class PictureManager {
	/** kind: 浏览器图片 */
	public static final int BROWSER = 0;
	/** kind: 广告条图片 */
	public static final int BANNER = 1;

	private static PictureManager instance;
	private final Map<String, Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	/**
	 * Created lazily under the class lock, so every caller shares one instance.
	 */
	public static synchronized PictureManager getInstance() {
		if (instance == null) {
			instance = new PictureManager();
		}
		return instance;
	}

	public Map<String, Bitmap> getBitmapCache() {
		return bitmapCache;
	}

	/** The cached art of this name, or null until the server has sent it. */
	public Bitmap getBitmap(String name, int kind) {
		return bitmapCache.get(name);
	}
}
