/*
 * Background thread that waits five seconds, then posts message 12 so the close button is removed,
 * and sets sFirstLaunch again so that the next press on the web view can show the button once
 * more.
 */
package com.tencent.mobwin;

import android.os.Message;

import com.tencent.mobwin.core.AdLog;

class CloseTimerThread extends Thread {
    
    final BrowserWebView webView;
    
    CloseTimerThread(BrowserWebView browserWebView) {
      webView = browserWebView;
    }

    @Override
    public void run() {
      try {
        Thread.sleep(5000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      // hide the close button again after the delay
      Message msg = Message.obtain();
      msg.what = 12;
      webView.activity.handler.sendMessage(msg);
      MobinWINBrowserActivity.sFirstLaunch = true;
      AdLog.logError("CloseMessage", "REMOVE");
    }
  }
