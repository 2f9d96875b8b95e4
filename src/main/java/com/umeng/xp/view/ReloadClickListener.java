/*
 * Reloads the current page of the CloudDialog's WebView on each tap.
 */
package com.umeng.xp.view;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final CloudDialog dialog;
    ReloadClickListener(CloudDialog cloudDialog) {
        dialog = cloudDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.webView.reload();
    }
}
