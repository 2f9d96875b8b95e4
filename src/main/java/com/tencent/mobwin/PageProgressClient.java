/*
 * A page client that ties only the web view's own progress view to loading, showing it when a page
 * starts and hiding it when the page finishes.
 */
package com.tencent.mobwin;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.mobwin.core.AdLog;

class PageProgressClient extends WebViewClient {
    final MobinWINBrowserActivity activity;
    
    PageProgressClient(MobinWINBrowserActivity browserActivity) {
      activity = browserActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      ((BrowserWebView) view).getProgressView().setVisibility(View.GONE);
      AdLog.logVerbose("SDK2", "onPageFinished:" + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      ((BrowserWebView) view).getProgressView().setVisibility(View.VISIBLE);
      AdLog.logVerbose("SDK2", "onPageStarted:" + url);
    }
  }
