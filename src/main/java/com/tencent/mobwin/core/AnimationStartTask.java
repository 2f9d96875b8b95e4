/*
 * Runnable that puts the last successful ad back on the banner view and starts the given animation
 * on it. With no animation, it posts a task that reattaches the view's listeners instead. It then
 * schedules the next refresh and requests layout.
 */
package com.tencent.mobwin.core;

import android.view.animation.Animation;

/**
 * 动画开始
 * @ClassName:AnimationStartTask
 */
class AnimationStartTask implements Runnable {

	final BannerAdView	view;
	private Animation	animation;

	/**
	 * @param bannerAdView -- BannerAdView
	 * @param hideAnim -- Animation
	 */
	public AnimationStartTask(BannerAdView bannerAdView, Animation hideAnim) {
		super();
		view = bannerAdView;
		animation = hideAnim;
	}

	/**
	 * 动画执行
	 * @see {@link Runnable#run()}
	 */
	@Override
	public void run() {
		try {
			view.showAdView(); // 显示上次成功的广告
			if (animation != null) {
				view.currentAdView.startAnimation(animation);
			} else {
				view.post(new ListenerRestoreTask(view)); // 恢复onTouchListener
			}

			view.scheduleRefresh(); // 开始计时
			if (view.currentAdData != null && view.currentAdData.adInfo != null) {
				// Reports only when ad info exists and viewReported is still false, so each ad
				// data is reported at most once here.
				if (!view.currentAdData.viewReported) {
					view.reportAdView();
				}
			}
			view.adView.requestLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
