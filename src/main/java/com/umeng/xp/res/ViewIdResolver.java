/*
 * Gives each view id the exchange layouts use as an int, by asking ResourceFinder for an id
 * resource with a fixed name from the host app. Many methods are aliases for the same lookup. The
 * cancel id, for example, is reached through closeButton, cancelButton and getCancelId. The
 * inflated layouts must declare every name looked up here.
 */
package com.umeng.xp.res;

import android.content.Context;

import com.umeng.common.ResourceFinder;

/**
 * 交换广告的控件资源, looked up by name in the host app.
 */
public final class ViewIdResolver {

	public static int listView(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_list");
	}

	public static int closeButton(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_cancel");
	}

	public static int footerText(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_footer_text");
	}

	/**
	 * Returns the footer-text id, so the loading text and the footer text are the same view.
	 */
	public static int loadingTextViewId(Context context) {
		return footerText(context);
	}

	public static int progressImage(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_progress_image");
	}

	/**
	 * Returns the progress-image id, not the loading-icon id that getLoadingViewId looks up.
	 */
	public static int loadingIconId(Context context) {
		return progressImage(context);
	}

	public static int icon(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_icon");
	}

	public static int title(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_title");
	}

	public static int subtitle(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_subtitle");
	}

	public static int description(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_description");
	}

	public static int size(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_size");
	}

	public static int actionButton(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_action");
	}

	public static int developerText(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_developer");
	}

	public static int nameText(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_name");
	}

	/**
	 * This and the next two methods return the same ids as size, description and icon.
	 */
	public static int sizeText(Context context) {
		return size(context);
	}

	public static int descriptionText(Context context) {
		return description(context);
	}

	public static int iconImage(Context context) {
		return icon(context);
	}

	public static int confirmButton(Context context) {
		return ResourceFinder.getInstance(context).id("umeng_xp_confirm");
	}

	/**
	 * Returns the same id as closeButton, so any layout using umeng_xp_cancel answers to both
	 * names.
	 */
	public static int cancelButton(Context context) {
		return closeButton(context);
	}

	public static int getWebViewId(Context context) {
		// This is the only name here without the umeng_xp_ prefix, so the layout must declare an
		// id named exactly webView.
		return ResourceFinder.getInstance(context).id("webView");
	}

	public static int getCancelId(Context context) {
		return closeButton(context);
	}

	public static int getLoadingViewId(Context context) {
		// This is a separate name from the progress image, so a layout can have both.
		return ResourceFinder.getInstance(context).id("umeng_xp_loading_icon");
	}
}
