/*
 * Click handler for the back control: it steps the activity's web view back one page when it has
 * history, and otherwise does nothing.
 */
package com.tencent.mobwin;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MobinWINBrowserActivity activity;
    
    BackClickListener(MobinWINBrowserActivity browserActivity) {
      activity = browserActivity;
    }

    public void onClick(View v) {
      if (activity.webView != null) {
        if (activity.webView.canGoBack()) {
          activity.webView.goBack();
        }
      }
    }
  }
