/*
 * Gives each animation the exchange views use as an int id, by asking ResourceFinder for the anim
 * resource with a fixed name from the host app. Every call fetches the finder through
 * getInstance(context) again. Several methods are second names for the same lookup, so changing
 * one resource name changes all of its aliases.
 */
package com.umeng.xp.res;

import android.content.Context;

import com.umeng.common.ResourceFinder;

/**
 * 交换广告的动画资源, looked up by name in the host app.
 */
public final class AnimationResolver {

	public static int enter(Context context) {
		return ResourceFinder.getInstance(context).anim("umeng_xp_enter");
	}

	/**
	 * Returns exactly the same id as enter.
	 */
	public static int enterAnimation(Context context) {
		return enter(context);
	}

	public static int exit(Context context) {
		return ResourceFinder.getInstance(context).anim("umeng_xp_exit");
	}

	/**
	 * Returns exactly the same id as exit.
	 */
	public static int exitAnimation(Context context) {
		return exit(context);
	}

	public static int rotate(Context context) {
		return ResourceFinder.getInstance(context).anim("umeng_xp_rotate");
	}

	/**
	 * This is the rotate animation, not the loading-spin resource that getShowAnimationId looks
	 * up.
	 */
	public static int loadingAnimationId(Context context) {
		return rotate(context);
	}

	public static int getShowAnimationId(Context context) {
		return ResourceFinder.getInstance(context).anim("umeng_xp_loading_spin");
	}

	public static int inAnimationId(Context context) {
		return ResourceFinder.getInstance(context).anim("umeng_xp_flip_in");
	}

	public static int outAnimationId(Context context) {
		return ResourceFinder.getInstance(context).anim("umeng_xp_flip_out");
	}

	public static int getGalleryAnimationId(Context context) {
		return ResourceFinder.getInstance(context).anim("umeng_xp_gallery_image");
	}
}
