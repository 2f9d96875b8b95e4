package com.umeng.xp.view;

import android.view.animation.Animation;

class GalleryAnimationListener implements Animation.AnimationListener {
	final GalleryView owner;

	GalleryAnimationListener(GalleryView galleryView) {
		this.owner = galleryView;
	}

	/**
	 * Clears the flag so later getView calls, such as a manual swipe, don't animate.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
