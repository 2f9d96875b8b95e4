/*
 * Runnable posted once the frame list is built: it clears the raw image held by the current ad
 * data, then asks the banner view to switch ads.
 */
package com.tencent.mobwin.core;

/**
 * 链表图片刷新
 * @ClassName:ClearAndRefreshTask
 */
class ClearAndRefreshTask implements Runnable {

	final BitmapListBuilder	owner;

	/**
	 * @param bitmapListBuilder -- BitmapListBuilder
	 */
	ClearAndRefreshTask(BitmapListBuilder bitmapListBuilder) {
		super();
		owner = bitmapListBuilder;
	}

	/**
	 * 切换显示
	 * @see {@link Runnable#run()}
	 */
	@Override
	public void run() {
		owner.host.owner.currentAdData.rawImage = null;
		owner.host.owner.switchAd();
	}
}
