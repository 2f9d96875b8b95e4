/*
 * Moves the CloudDialog's WebView forward one history entry, and does nothing when no later page
 * exists.
 */
package com.umeng.xp.view;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final CloudDialog dialog;
    ForwardClickListener(CloudDialog cloudDialog) {
        dialog = cloudDialog;
    }
    @Override
    public void onClick(View v) {
        if (dialog.webView.canGoForward()) {
            dialog.webView.goForward();
        }
    }
}
