/*
 * Callback for the image view's frame sequence. When the sequence is ready, it copies the frames
 * into the current ad data and posts a task that switches the banner to the ad.
 */
package com.tencent.mobwin.core;

import android.graphics.Bitmap;

import com.tencent.mobwin.core.view.AniFrame;
import com.tencent.mobwin.core.view.ImageListener;

import java.util.ArrayList;

/**
 * 图片帧序列建立完成回调
 * @ClassName:BitmapListBuilder
 */
class BitmapListBuilder implements ImageListener {

	final MessageHandler	host;

	/**
	 * @param messageHandler -- MessageHandler
	 */
	BitmapListBuilder(MessageHandler messageHandler) {
		super();
		host = messageHandler;
	}

	/**
	 * 建链表
	 * @param isFirst
	 * @param page -- -1 表示帧序列已就绪
	 * @see {@link com.tencent.mobwin.core.view.ImageListener#onPageChanged(boolean, int)}
	 */
	@Override
	public void onPageChanged(boolean isFirst, int page) {
		// Any other page value does nothing; only -1 rebuilds the frame list.
		if (page == -1) {
			host.owner.currentAdData.frames = new ArrayList<AniFrame>();
			AniFrame aniframe = host.imageView.getFirstFrame(); // 得到列表头
			// Walks the view's linked frames from the head for getFrameCount steps and copies each
			// bitmap and duration, in order, into a fresh list that replaces any earlier one.
			for (int i = 0; i < host.imageView.getFrameCount(); i++) {
				Bitmap bitmap = aniframe.bitmap;
				host.owner.currentAdData.frames.add(new AniFrame(bitmap, aniframe.duration)); // 建链表
				aniframe = aniframe.next;
			}
			host.post(new ClearAndRefreshTask(this));
		}
	}
}
