/*
 * Gives each text the exchange views show as a string resource id, by asking ResourceFinder for a
 * fixed name from the host app. The values are ids, so callers still need getString or
 * setText(int) to get the text.
 */
package com.umeng.xp.res;

import android.content.Context;

import com.umeng.common.ResourceFinder;

/**
 * 交换广告的文字资源, looked up by name in the host app.
 */
public final class StringResolver {

	public static int open(Context context) {
		return ResourceFinder.getInstance(context).string("umeng_xp_open");
	}

	public static int browse(Context context) {
		return ResourceFinder.getInstance(context).string("umeng_xp_browse");
	}

	public static int download(Context context) {
		return ResourceFinder.getInstance(context).string("umeng_xp_download");
	}

	public static int call(Context context) {
		return ResourceFinder.getInstance(context).string("umeng_xp_call");
	}

	public static int backToTop(Context context) {
		return ResourceFinder.getInstance(context).string("umeng_xp_back_to_top");
	}

	/**
	 * This is the loading text, looked up under the name umeng_xp_loading.
	 */
	public static int loadingTextId(Context context) {
		return ResourceFinder.getInstance(context).string("umeng_xp_loading");
	}

	public static int networkErrorId(Context context) {
		return ResourceFinder.getInstance(context).string("umeng_xp_network_unavailable");
	}

	/**
	 * Returns exactly the same id as networkErrorId.
	 */
	public static int networkUnavailable(Context context) {
		return networkErrorId(context);
	}
}
