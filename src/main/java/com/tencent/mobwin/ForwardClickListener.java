/*
 * Click handler for the forward control that moves the web view one page forward only when forward
 * history exists.
 */
package com.tencent.mobwin;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
   
    final MobinWINBrowserActivity activity;
    
    ForwardClickListener(MobinWINBrowserActivity browserActivity) {
      activity = browserActivity;
    }

    public void onClick(View v) {
      if (activity.webView != null) {
        if (activity.webView.canGoForward()) {
          activity.webView.goForward();
        }
      }
    }
  }
