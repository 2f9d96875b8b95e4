/*
 * Connects WebView page events to CloudDialog: it shows the loading overlay when a page starts,
 * hides it and refreshes the back and forward buttons when the page finishes, and shows load
 * errors in a short toast.
 */
package com.umeng.xp.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class CloudWebViewClient extends WebViewClient {
    final CloudDialog dialog;
    CloudWebViewClient(CloudDialog cloudDialog) {
        dialog = cloudDialog;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        dialog.loadingView.setVisibility(View.INVISIBLE);
        dialog.updateNavButtons();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        dialog.loadingView.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        Toast.makeText(dialog.context, "Oh no! " + description, Toast.LENGTH_SHORT).show();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigated URL loads in this same WebView, and returning true keeps the load from
        // being handed to another app.
        view.loadUrl(url);
        return true;
    }
}
