package com.umeng.xp.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.umeng.common.Log;
import com.umeng.xp.common.ExchangeConstants;

class ProgressChromeClient extends WebChromeClient {
	final LandingWebViewDialog dialog;

	ProgressChromeClient(LandingWebViewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		Log.debug(ExchangeConstants.LOG_TAG, "Webview loading progress: "
				+ newProgress);
		// Only a progress of exactly 100 hides the loading icon; smaller values are only logged.
		if (newProgress == 100) {
			dialog.hideProgressIcon();
		}
	}

}
