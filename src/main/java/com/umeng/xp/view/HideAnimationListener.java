package com.umeng.xp.view;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final LandingWebViewDialog dialog;

	HideAnimationListener(LandingWebViewDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Hides the loading icon once the show animation ends, even if the page is still loading.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.hideProgressIcon();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
