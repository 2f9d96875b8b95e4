/*
 * Click handler for the close button that ends the browser activity by calling finish.
 */
package com.tencent.mobwin;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
   
    final MobinWINBrowserActivity activity;
    
    CloseClickListener(MobinWINBrowserActivity browserActivity) {
      activity = browserActivity;
    }

    public void onClick(View v) {
      activity.finish();
    }
  }
