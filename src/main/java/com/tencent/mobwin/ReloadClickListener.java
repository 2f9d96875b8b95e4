/*
 * Click handler that reloads the current page in the activity's web view, and does nothing when
 * there is no web view.
 */
package com.tencent.mobwin;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    
    final MobinWINBrowserActivity activity;
    
    ReloadClickListener(MobinWINBrowserActivity browserActivity) {
      activity = browserActivity;
    }

    public void onClick(View v) {
      if (activity.webView != null) {
        activity.webView.reload();
      }
    }
  }
