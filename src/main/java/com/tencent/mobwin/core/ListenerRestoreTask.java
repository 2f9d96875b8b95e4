/*
 * Runnable that reattaches the banner view's stored touch and click listeners and then sends
 * message 2 to its refresh handler.
 */
package com.tencent.mobwin.core;

/**
 * 链接广告恢复
 * @ClassName:ListenerRestoreTask
 */
class ListenerRestoreTask implements Runnable {

	final BannerAdView	view;

	/**
	 * @param bannerAdView -- BannerAdView
	 */
	ListenerRestoreTask(BannerAdView bannerAdView) {
		super();
		view = bannerAdView;
	}

	/**
	 * 广告恢复
	 * @see {@link Runnable#run()}
	 */
	@Override
	public void run() {
		view.setOnTouchListener(view.touchListener);
		view.setOnClickListener(view.clickListener);
		view.refreshHandler.sendEmptyMessage(2);
	}
}
