/*
 * Background thread that runs the download-and-report step for one ad. It packs the session id, ad
 * id, version key and banner info into a Bundle and hands the ad link to ApkDownloader. It then
 * clears BannerAdView.downloading and reports a click to AdRequestSender with code 1003.
 */
package com.tencent.mobwin.core;

import MileRio.ADInfo;
import MileRio.BannerInfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

class AdActionThread extends Thread {

  private final AdRequestSender adManager;
  private final BannerInfo bannerInfo;
  private final ADInfo adInfo;
  private final Context context;
  private final Handler handler;
  private final String sessionId;

  AdActionThread(ADInfo adInfo, AdRequestSender sender, String sessionId, BannerInfo bannerInfo,
      Context context, Handler handler) {
    this.adInfo = adInfo;
    this.adManager = sender;
    this.sessionId = sessionId;
    this.bannerInfo = bannerInfo;
    this.context = context;
    this.handler = handler;
  }

  @Override
  public void run() {
    // Without an ad or a sender, the thread ends without downloading or reporting anything.
    if (adInfo != null && adManager != null) {
      int adId = adInfo.ad_id;
      String verKey = adInfo.ver_key;
      String url = adInfo.ad_link;
      Bundle extras = new Bundle();
      extras.putString("sid", sessionId);
      extras.putInt("adid", adId);
      extras.putString("verKey", verKey);
      extras.putSerializable("bannerInfo", bannerInfo);
      ApkDownloader.downloadApk(this.context, url, adId, this.handler, extras, adManager);
      // The flag is cleared only after downloadApk returns, so it stays set for as long as that
      // call runs.
      BannerAdView.downloading = false;
      if (adManager != null) {
        adManager.sendAdClick(this.context, BannerAdView.getDefaultUrl(), adId,
            1003, verKey, bannerInfo, sessionId, this.handler);
      }
    }
  }
}
