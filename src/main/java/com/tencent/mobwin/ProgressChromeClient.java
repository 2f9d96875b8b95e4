/*
 * Shows the BrowserWebView's progress view while load progress is below 100 and hides it at 100,
 * so the view reappears whenever a new load reports progress.
 */
package com.tencent.mobwin;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final MobinWINBrowserActivity activity;
    
    ProgressChromeClient(MobinWINBrowserActivity browserActivity) {
      activity = browserActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      if (newProgress != 100) {
        ((BrowserWebView) view).getProgressView().setVisibility(View.VISIBLE);
      } else {
        ((BrowserWebView) view).getProgressView().setVisibility(View.GONE);
      }
    }
  }
