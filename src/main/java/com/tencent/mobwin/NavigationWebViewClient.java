/*
 * Keeps the activity's navigation controls in step with page loads. On each start and finish it
 * enables back and forward from the web view's history and shows or hides the activity's progress
 * bar. On start it also hides the soft keyboard and records the URL as current and in history.
 * Links are loaded in the same web view.
 */
package com.tencent.mobwin;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.mobwin.core.AdLog;

class NavigationWebViewClient extends WebViewClient {
    final MobinWINBrowserActivity activity;
    
    NavigationWebViewClient(MobinWINBrowserActivity browserActivity) {
      activity = browserActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (activity.backButton != null) {
        activity.backButton.setEnabled(view.canGoBack());
      }
      AdLog.logVerbose("SDK2", "backButton:" + view.canGoBack());
      if (activity.forwardButton != null) {
        activity.forwardButton.setEnabled(view.canGoForward());
      }
      if (activity.progressBar.getVisibility() != View.GONE) {
          activity.progressBar.setVisibility(View.GONE);
      }
      AdLog.logVerbose("SDK2", "onPageFinished:" + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      if (activity.backButton != null) {
        activity.backButton.setEnabled(view.canGoBack());
      }
      if (activity.forwardButton != null) {
        activity.forwardButton.setEnabled(view.canGoForward());
      }
      InputMethodManager imm = (InputMethodManager) activity
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      if (activity.progressBar.getVisibility() != View.VISIBLE) {
          activity.progressBar.setVisibility(View.VISIBLE);
      }
      AdLog.logVerbose("SDK2", "onPageStarted:" + url);
      activity.currentUrl = url;
      // An entry is added on every page start, so a reload adds the same URL again.
      activity.history.add(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Calling loadUrl and returning true marks the link as handled, so it opens in this web view
      // rather than in another app.
      view.loadUrl(url);
      return true;
    }
  }
