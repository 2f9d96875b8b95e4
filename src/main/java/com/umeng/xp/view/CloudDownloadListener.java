/*
 * Answers downloads started from a web page inside a dialog. Instead of fetching the file itself,
 * it sends an ACTION_VIEW intent for the url, so another app handles it, and shows a toast when no
 * app can.
 */
package com.umeng.xp.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

/**
 * 网页中的下载: hands the file's address to whatever can open it.
 */
class CloudDownloadListener implements DownloadListener {
    final Dialog dialog;

    CloudDownloadListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        try {
            // Only the url is used. The user agent, content disposition, mime type and length are
            // ignored.
            dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(dialog.getContext(), "无法下载: " + url, Toast.LENGTH_SHORT).show();
        }
    }
}
