/*
 * Gives each image the exchange views use as an int id, by asking ResourceFinder for the drawable
 * with a fixed name from the host app. There is one lookup per image and no caching here, so the
 * host's resources must contain each of these names.
 */
package com.umeng.xp.res;

import android.content.Context;

import com.umeng.common.ResourceFinder;

/**
 * 交换广告的图片资源, looked up by name in the host app.
 */
public final class DrawableResolver {

	public static int defaultIcon(Context context) {
		return ResourceFinder.getInstance(context).drawable("umeng_xp_default_icon");
	}

	public static int landingIcon(Context context) {
		return ResourceFinder.getInstance(context).drawable("umeng_xp_landing_icon");
	}

	/**
	 * The browse, download, open and phone buttons match the row-button kinds in FitType.
	 */
	public static int browseButton(Context context) {
		return ResourceFinder.getInstance(context).drawable("umeng_xp_btn_browse");
	}

	public static int downloadButton(Context context) {
		return ResourceFinder.getInstance(context).drawable("umeng_xp_btn_download");
	}

	public static int openButton(Context context) {
		return ResourceFinder.getInstance(context).drawable("umeng_xp_btn_open");
	}

	public static int phoneButton(Context context) {
		return ResourceFinder.getInstance(context).drawable("umeng_xp_btn_phone");
	}
}
