/*
 * Click handler that passes the web view's current page to MobinWINBrowserActivity.openInBrowser,
 * and does nothing when there is no web view or getUrl has no URL yet.
 */
package com.tencent.mobwin;

import android.view.View;

class ExternalOpenClickListener implements View.OnClickListener {
   
    final MobinWINBrowserActivity activity;
    
    ExternalOpenClickListener(MobinWINBrowserActivity browserActivity) {
      activity = browserActivity;
    }

    public void onClick(View v) {
      if (activity.webView != null) {
        String url = activity.webView.getUrl();
        if (url != null) {
          MobinWINBrowserActivity.openInBrowser(url, activity);
        }
      }
    }
  }
