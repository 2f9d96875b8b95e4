/*
 * Handles the download dialog's confirm button. It first closes the dialog state on the banner
 * view, then starts the APK download and sends a click report, unless a download is already
 * running.
 */
package com.tencent.mobwin.core;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

	final AdClickListener	host;

	DownloadConfirmListener(AdClickListener adClickListener) {
		super();
		host = adClickListener;
	}

	/**
	 * 点击正常下载
	 * @param dialog
	 * @param which
	 * @see {@link android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)}
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AdLog.logVerbose("AdModel", "OK!\u4e0b\u8f7d\u5f00\u59cb");
		host.owner.downloadDialogShown = false;
		host.owner.onDialogClosed();
		// downloading is a static flag shared by all banner views and is set before the download
		// starts, so a second confirm skips both the download and the report.
		if (!BannerAdView.downloading) {
			/** 击中后重新定时调度下载器 进行下载 */
			BannerAdView.downloading = true;
			String sid = "";
			// sid stays empty when no ad report exists; the same value goes to both the download
			// and the click report.
			if (host.owner.adReport != null) sid = host.owner.adReport.sid;// 设置展示上报标识
			ApkDownloader.startDownload(host.owner.getContext(), host.owner.adHandler, host.owner.adRequester, sid, host.owner.bannerInfo,
					host.owner.currentAdData.adInfo);

			// 下载点击上报
			if (host.owner.adRequester != null) {
				host.owner.adRequester.sendAdClick(host.owner.getContext(), "http://ads.example/", host.owner.currentAdData.adInfo.ad_id,
						3, host.owner.currentAdData.adInfo.ver_key, host.owner.bannerInfo, sid,host.owner.adHandler);
			}
		}
	}
}
