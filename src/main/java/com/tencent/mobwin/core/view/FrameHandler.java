/*
 * Steps an AniImageView's animation: each message 0 calls advanceFrame and then shows the bitmap
 * at currentIndex. Other messages, and a view without frames, are ignored.
 */
package com.tencent.mobwin.core.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 帧动画计时: on message 0 the view moves to its next frame, which is then shown.
 */
class FrameHandler extends Handler {
	final AniImageView view;

	FrameHandler(AniImageView aniImageView) {
		view = aniImageView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0 || view.frames == null) {
			return;
		}
		view.advanceFrame();
		// An index outside the frame list leaves the current image on screen.
		if (view.currentIndex >= 0 && view.currentIndex < view.frames.size()) {
			view.setImageBitmap((Bitmap) view.frames.get(view.currentIndex));
		}
	}
}
