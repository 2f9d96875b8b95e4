/*
 * Gives each layout the exchange views inflate as an int id, by asking ResourceFinder for the
 * layout with a fixed name from the host app. Some methods are aliases of others, so renaming one
 * resource moves all of them together.
 */
package com.umeng.xp.res;

import android.content.Context;

import com.umeng.common.ResourceFinder;

/**
 * 交换广告的布局资源, looked up by name in the host app.
 */
public final class LayoutResolver {

	public static int listDialog(Context context) {
		return ResourceFinder.getInstance(context).layout("umeng_xp_list_dialog");
	}

	public static int listFooter(Context context) {
		return ResourceFinder.getInstance(context).layout("umeng_xp_list_footer");
	}

	/**
	 * The container uses the list-footer layout, the same id as listFooter.
	 */
	public static int containerLayoutId(Context context) {
		return listFooter(context);
	}

	public static int listItem(Context context) {
		return ResourceFinder.getInstance(context).layout("umeng_xp_list_item");
	}

	/**
	 * Returns exactly the same id as listItem.
	 */
	public static int listItemLayoutId(Context context) {
		return listItem(context);
	}

	public static int listHeader(Context context) {
		return ResourceFinder.getInstance(context).layout("umeng_xp_list_header");
	}

	public static int appInfoDialog(Context context) {
		return ResourceFinder.getInstance(context).layout("umeng_xp_app_info");
	}

	/**
	 * Despite the general name, this returns the landing-page layout.
	 */
	public static int getLayoutId(Context context) {
		return ResourceFinder.getInstance(context).layout("umeng_xp_landing");
	}
}
