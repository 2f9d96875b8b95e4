/*
 * Passes a web view's load progress to the dialog's progressBar field, then lets the base client
 * handle the same event.
 */
package com.umeng.xp.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CloudProgressChromeClient extends WebChromeClient {
    final CloudDialog dialog;
    CloudProgressChromeClient(CloudDialog cloudDialog) {
        dialog = cloudDialog;
    }
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress arrives as 0–100 and is passed to the bar unchanged.
        dialog.progressBar.setProgress(progress);
        // The base call follows the bar update, so the default handling still runs.
        super.onProgressChanged(view, progress);
    }
}
