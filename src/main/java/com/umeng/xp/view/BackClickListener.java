/*
 * Moves the CloudDialog's WebView back one history entry, and does nothing when no earlier page
 * exists.
 */
package com.umeng.xp.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CloudDialog dialog;
    BackClickListener(CloudDialog cloudDialog) {
        dialog = cloudDialog;
    }
    @Override
    public void onClick(View v) {
        if (dialog.webView.canGoBack()) {
            dialog.webView.goBack();
        }
    }
}
