/*
 * Converts banner design sizes to pixels by the screen's shorter side, and names cache files after
 * a URL's MD5 digest plus its extension.
 */
package com.tencent.mobwin.utils;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.security.MessageDigest;

/**
 * 屏幕与文件名工具. Banner sizes are designed for a 480 x 100 banner and scaled to the
 * screen's shorter side, which the banner spans.
 */
public class AppUtils {
	private static final int DESIGN_WIDTH = 480;
	private static final int DESIGN_HEIGHT = 100;

	/** 设计尺寸转为像素 */
	public static int scaleByDensity(int designSize, Context context) {
		// On a 720 x 1280 screen the shorter side is 720, so 100 design units become round(100 *
		// 720 / 480) = 150 pixels.
		return Math.round(designSize * getMinScreenSize(context) / (float) DESIGN_WIDTH);
	}

	/** 屏幕短边像素, 即广告条宽度 */
	public static int getMinScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return Math.min(dm.widthPixels, dm.heightPixels);
	}

	/** 广告条高度像素 */
	public static int getBannerHeight(Context context) {
		return scaleByDensity(DESIGN_HEIGHT, context);
	}

	/** 由URL得到本地缓存文件名: the MD5 of the URL, with its extension. */
	public static String toSafeFileName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b));
			}
			String path = getUriPath(url);
			int dot = path.lastIndexOf('.');
			// Only a dot in the last path segment counts: "/a/b.png" keeps ".png", "/v1.2/file"
			// adds nothing; characters other than letters, digits and the dot are dropped.
			if (dot > path.lastIndexOf('/')) {
				sb.append(path.substring(dot).replaceAll("[^.A-Za-z0-9]", ""));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(url.hashCode());
		}
	}

	/** URL的路径部分, "" when it has none */
	public static String getUriPath(String url) {
		// Uri.parse gives a null path for URIs that have none, such as opaque ones.
		String path = Uri.parse(url).getPath();
		return path == null ? "" : path;
	}
}
