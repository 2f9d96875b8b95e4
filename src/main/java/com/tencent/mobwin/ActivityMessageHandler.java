/*
 * Runs the browser activity's UI work on the handler's thread, chosen by message code: it destroys
 * the web or album view, adds or removes the close button, caches a downloaded bitmap, or counts
 * an ad click. BrowserWebView posts 11 and CloseTimerThread posts 12, so the close button appears
 * on a touch and goes away five seconds after the release.
 */
package com.tencent.mobwin;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.tencent.mobwin.core.AdLog;
import com.tencent.mobwin.core.ad.AdStats;
import com.tencent.mobwin.utils.AppUtils;

public class ActivityMessageHandler extends Handler {
  
  final MobinWINBrowserActivity activity;
  
  public ActivityMessageHandler(MobinWINBrowserActivity browserActivity) {
    activity = browserActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 18:
      if (activity.webView != null) {
        activity.webView.destroy();
      }
      break;
    case 19:
      if (activity.currentAlbumView != null) {
        activity.currentAlbumView.destroy();
      }
      break;
    case 11:
      // show the close button in the top right corner
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      // Both margins are 20 density-scaled units, so the button keeps the same physical inset from
      // the corner on screens of any density.
      layoutParams.topMargin = AppUtils
          .scaleByDensity(20, activity);
      layoutParams.rightMargin = AppUtils
          .scaleByDensity(20, activity);
      // Case 12 removes this same view, and a view can be added only while it has no parent, so
      // codes 11 and 12 must alternate.
      activity.rootLayout.addView(activity.closeButton,
          layoutParams);
      break;
    case 12:
      activity.rootLayout.removeView(activity.closeButton);
      break;
    case 17:
      // a downloaded browser resource bitmap is cached under its file name
      try {
        Bundle bundle = msg.getData();
        String url = bundle.getString("url");
        Bitmap bitmap = (Bitmap) msg.obj;
        if (bitmap != null) {
          // DENSITY_NONE keeps the bitmap from being rescaled for screen density when it is drawn.
          bitmap.setDensity(Bitmap.DENSITY_NONE);
        }
        // Only the last path segment is the key, so a path ending in /img/btn.png is stored as
        // btn.png, and two URLs ending in the same file name share one cache entry.
        String fileName = Uri.parse(url).getLastPathSegment();
        activity.resources.getBitmapCache().put(fileName, bitmap);
        AdLog.logVerbose("MilerioBrowser",
            "download embedbrowserRes ok file:" + fileName);
      } catch (Exception e) {
      }
      break;
    case 9:
      AdStats.incrementClickCount(activity, String
          .valueOf(activity.adInfo.ad_id));
      break;
    default:
      break;
    }

  }
}
