package com.umeng.xp.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class ErrorWebViewClient extends WebViewClient {
	final LandingWebViewDialog dialog;

	ErrorWebViewClient(LandingWebViewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// Every load error shows a short toast with the WebView's description; the dialog stays
		// open.
		Toast.makeText(dialog.context, "Oh no! " + description,
				Toast.LENGTH_SHORT).show();
	}

}
