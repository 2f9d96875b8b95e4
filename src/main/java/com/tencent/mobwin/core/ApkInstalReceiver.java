/*
 * Waits for a package install after an ad download. register stores the context, handler, session
 * id, ad details and sender, then listens for ACTION_PACKAGE_ADDED. The first matching broadcast
 * from the same context reports a click with code 1001 and unregisters. register must run before
 * onReceive or unregister, because both use the stored context.
 */
package com.tencent.mobwin.core;

import MileRio.BannerInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

public class ApkInstalReceiver extends BroadcastReceiver {

  private Context context;
  private static IntentFilter intentFilter;
  private Handler handler;
  private Bundle extras;
  private AdRequestSender adManager;
  private String sessionId;

  public void unregister() {
    context.unregisterReceiver(this);
  }

  public void register(Context context, Handler handler, String sessionId,
      Bundle extras, AdRequestSender adManager) {
    this.context = context;
    this.handler = handler;
    this.extras = extras;
    this.adManager = adManager;
    this.sessionId = sessionId;
    intentFilter = new IntentFilter();
    // Package broadcasts carry a package: data URI, so a filter without this scheme would match
    // none of them.
    intentFilter.addDataScheme("package");
    intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
    this.context.registerReceiver(this, intentFilter);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (context == this.context) {
      if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
        int adid = extras.getInt("adid");
        String verKey = extras.getString("verKey");
        BannerInfo bannerInfo = (BannerInfo) extras.getSerializable("bannerInfo");
        if (adManager != null) {
          adManager.sendAdClick(context, BannerAdView.getDefaultUrl(), adid, 1001, verKey,
              bannerInfo, sessionId, handler);
        }
        unregister();
      }
    }
  }
}
