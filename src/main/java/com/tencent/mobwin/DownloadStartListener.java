/*
 * Receives download requests from the web view, records each URL in the activity's removedUrls
 * list, and hands it to the activity's startDownload.
 */
package com.tencent.mobwin;

import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener {

    final MobinWINBrowserActivity activity;
   
    DownloadStartListener(MobinWINBrowserActivity browserActivity) {
      activity = browserActivity;
    }
    
    public void onDownloadStart(final String url, final String userAgent,
        final String contentDisposition, final String mimeType,
        long contentLength) {
      activity.removedUrls.add(url);
      activity.startDownload(url, activity);
  }
}
