/*
 * Decodes the imageView image of a MessageHandler on its own thread. If the decode throws, it logs
 * the error and posts notifyFailed(11) through that handler, so the failure is handled on the
 * handler's thread.
 */
package com.tencent.mobwin.core;

/**
 * GIF 解码线程: decodes the handler's image; on failure the banner keeps its current ad.
 */
class AnimatedImageThread extends Thread {
	final MessageHandler host;

	AnimatedImageThread(MessageHandler messageHandler) {
		host = messageHandler;
	}

	@Override
	public void run() {
		try {
			host.imageView.decode();
		} catch (Exception e) {
			AdLog.logError("AdModel", "gif decode failed: " + e);
			host.post(new Runnable() {
				@Override
				public void run() {
					host.owner.notifyFailed(11);
				}
			});
		}
	}
}
