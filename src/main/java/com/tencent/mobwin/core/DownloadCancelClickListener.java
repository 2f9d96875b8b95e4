/*
 * Handles the download dialog's cancel button: logs it, clears downloadDialogShown and calls
 * onDialogClosed on the banner view without checking the flag first, and starts no download.
 */
package com.tencent.mobwin.core;

import android.content.DialogInterface;

class DownloadCancelClickListener implements DialogInterface.OnClickListener {

	final AdClickListener	host;

	DownloadCancelClickListener(AdClickListener adClickListener) {
		super();
		host = adClickListener;
	}

	/**
	 * 取消点击
	 * @param dialog
	 * @param which
	 * @see {@link android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)}
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AdLog.logVerbose("AdModel", "cancel!\u4e0b\u8f7d\u53d6\u6d88");
		host.owner.downloadDialogShown = false;
		host.owner.onDialogClosed();
	}
}
