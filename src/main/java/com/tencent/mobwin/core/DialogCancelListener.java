/*
 * Handles the download dialog being cancelled by clearing the banner view's downloadDialogShown
 * flag and calling onDialogClosed, but only while the flag is still set, so a cancel after a
 * button already cleared it does nothing.
 */
package com.tencent.mobwin.core;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {

	final AdClickListener	host;

	DialogCancelListener(AdClickListener adClickListener) {
		super();
		host = adClickListener;
	}

	/**
	 * 取消
	 * @param dialog
	 * @see {@link android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)}
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		if (host.owner.downloadDialogShown) {
			host.owner.downloadDialogShown = false;
			host.owner.onDialogClosed();
		}
	}
}
