/*
 * Receives network and download results for a BannerAdView and applies them on the handler's
 * thread. msg.what selects the event: 1/2 activation, 3/4 app-launch report, 5/6 ad fetch, 7/8 ad
 * image, 9 click count, 12 failed play report, 13 logo, 15/17 resource bitmaps. Responses that
 * carry a UUIDInfo with handle_type 1, a non-null guid and a positive time update the static
 * BannerAdView.guid and persist it through GuidStore. Nothing is handled once the owner is
 * detached, and any exception is swallowed, so a bad message is dropped silently.
 */
package com.tencent.mobwin.core;

import MileRio.ResActivateApp;
import MileRio.ResAppLaunch;
import MileRio.ResGetAD;
import MileRio.UUIDInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mobwin.core.ad.AdReport;
import com.tencent.mobwin.core.ad.AdStats;
import com.tencent.mobwin.core.view.AnimatedImageView;
import com.tencent.mobwin.utils.AppUtils;

class MessageHandler extends Handler {
    final BannerAdView owner;

    MessageHandler(BannerAdView host) {
        owner = host;
    }

    /**
     * Holds the animated image built in case 7; this handler is passed to BitmapListBuilder and
     * AnimatedImageThread.
     */
    AnimatedImageView imageView;

    public void handleMessage(Message msg) {
        // Checked first so late responses never touch a banner that has been removed.
        if (owner.detached) return;
        try {
            final int what = msg.what;
            switch(what)
            {
            case 1:
                if(msg.obj != null) {
                    ResActivateApp resActivateApp = (ResActivateApp)msg.obj;
                    if(resActivateApp.uuid != null) {
                        UUIDInfo uu = resActivateApp.uuid;
                        int  handle_type = uu.getHandle_type();
                        String guid = uu.getUuid();
                        int expire = uu.getTime();
                        // The stored value joins guid and time with "-->", e.g. guid "abc" with
                        // time 3600 is saved as "abc-->3600".
                        if(handle_type == 1 && guid != null && expire > 0) {
                            BannerAdView.guid = guid;
                            GuidStore.saveGuid(owner.getContext(), BannerAdView.guid + "-->" + String.valueOf(expire));
                        }
                        AdLog.logVerbose("level2", "Active_guId = " + BannerAdView.guid);
                    }
                }
                AdLog.logVerbose("SDK", "ACTIVE_SUCCESS");
                // After marking the app activated, this chains straight into the app-launch report
                // with the current settings versions; its outcome comes back here as what 3 or 4.
                AdStats.setActivated(owner.getContext());
                BannerAdView.reported = true;

                owner.adRequester.reportAppLaunch(
                        owner.getContext(), "http://adserver.example/", BannerAdView.settings.getAppSettingsVersion(), BannerAdView.settings.getSysSettingsVersion(), owner.adHandler);
                break;
            case 2:
                AdLog.logVerbose("SDK", "ACTIVE_Failed:"+msg.arg1);
                break;
            case 3:
                AdLog.logVerbose("SDK", "APP_LAUNCH_REPORT_SUCCESS:"+msg.arg1);
                BannerAdView.reported = true;
                if(msg.obj != null) {
                    ResAppLaunch appLaunch = (ResAppLaunch)msg.obj;
                    if(appLaunch.uuid != null) {
                        UUIDInfo uu = appLaunch.uuid;
                        int  handle_type = uu.getHandle_type();
                        String guid = uu.getUuid();
                        int expire = uu.getTime();
                        if(handle_type == 1 && guid != null && expire > 0) {
                            BannerAdView.guid = guid;
                            GuidStore.saveGuid(owner.getContext(), BannerAdView.guid + "-->" + String.valueOf(expire));
                        }
                        AdLog.logVerbose("level2", "appstart_guId = " + BannerAdView.guid);
                    }
                    // Settings are saved before the version holder is synced and applySettings
                    // runs, so the banner applies the new values. testMode is taken from the
                    // server in between, so AdLog output follows it from then on.
                    BannerAdView.settings.saveSettings(owner.getContext(), appLaunch.sysSettings, appLaunch.appSettings); //update sys/app settings
                    if (BannerAdView.settingVersions != null && BannerAdView.settings != null) {
                        BannerAdView.settingVersions.setAppSetting(BannerAdView.settings.getAppSettingsVersion());
                        BannerAdView.settingVersions.setSysSetting(BannerAdView.settings.getSysSettingsVersion());
                    }

                    BannerAdView.testMode = appLaunch.isDebugMode;

                    owner.applySettings();
                    owner.registerSensor();
                    owner.reportPlayIfNeeded();
                }
                break;
            case 4:
                AdLog.logVerbose("SDK", "APP_LAUNCH_REPORT_FAILED:"+msg.arg1);
                break;
            case 12:
                // Sets a persistent flag and saves the report itself, so the failed play report
                // survives a restart.
                final SharedPreferences.Editor editor = owner.getContext().getSharedPreferences("milerio", Context.MODE_PRIVATE).edit();
                editor.putBoolean("REPORTADPLAYDATAFAILED", true);
                editor.commit();
                AdReport.saveFailedReport(owner.getContext(), owner.adReport);
                break;
            case 5:
                // instanceof is already false for null; any object that is not a ResGetAD is
                // handled as an error using arg1 as the code.
                if (msg.obj instanceof ResGetAD && msg.obj != null) {
                    ResGetAD resGetAD = (ResGetAD) msg.obj;
                    if(resGetAD.uuid != null) {
                        UUIDInfo uu = resGetAD.uuid;
                        int handle_type = uu.getHandle_type();
                        String guid = uu.getUuid();
                        int expire = uu.getTime();
                        if(handle_type == 1 && guid != null && expire > 0) {
                            BannerAdView.guid = guid;
                            GuidStore.saveGuid(owner.getContext(), BannerAdView.guid + "-->" + String.valueOf(expire));
                        }
                        AdLog.logVerbose("level2", "getad_guId = " + BannerAdView.guid);
                    }
                    owner.handleAdResponse(resGetAD);
                } else {
                    owner.handleErrorCode(msg.arg1);
                }
                break;
            case 6:
                owner.handleErrorCode(msg.arg1);
                break;
            case 7:
                final Bundle bundle = msg.getData();
                final String urlString = bundle.getString("url");
                // Drops the image unless currentAdData exists and the URL matches pendingAdData's
                // ad_pic, so downloads for an ad that is no longer pending are ignored.
                if(owner.currentAdData == null || urlString == null || !urlString.equals(owner.pendingAdData.adInfo.ad_pic)) {     //show current picture only
                    break;
                }
                if (msg.obj != null) {

                    // arg1 == 1 means obj holds raw bytes for an animated image; otherwise obj is
                    // a ready Bitmap that is stored before switchAd runs.
                    if(msg.arg1 ==1){
                        try {
                            imageView = new AnimatedImageView((byte[]) msg.obj, new BitmapListBuilder(this));
                            new AnimatedImageThread(this).start();
                        } catch (Exception e) {
                            // If the bytes cannot be decoded, the cached file is deleted under its
                            // safe file name so the next fetch downloads it again, and failure 11
                            // is reported.
                            MilerioStorage.deleteFile(AppUtils.toSafeFileName(urlString), owner.getContext());
                            owner.notifyFailed(11);
                        }

                    }else{
                        owner.currentAdData.imageBitmap = (Bitmap) msg.obj;
                        owner.switchAd();
                    }
                }
                break;
            case 8:
                owner.notifyFailed(12);
                break;
            case 9:
                // Click counts are keyed by the ad id as a string.
                AdStats.incrementClickCount(owner.getContext(), String.valueOf(owner.currentAdData.adInfo.ad_id));
                break;
            case 15:
                final Bundle bannerBundle = msg.getData();
                final String bannerURL = bannerBundle.getString("url");
                try {
                    Bitmap image = (Bitmap) msg.obj;
                    if (image != null) {
                        // DENSITY_NONE makes the bitmap draw at its pixel size without density
                        // scaling.
                        image.setDensity(Bitmap.DENSITY_NONE);
                    }
                    Uri uri = Uri.parse(bannerURL);
                    // The cache key is the last path segment, e.g. ".../res/bg.png" gives
                    // "bg.png", so two URLs with the same file name share one entry.
                    String fileName = uri.getLastPathSegment();
                    PictureManager.getInstance().getBitmapCache().put(fileName, image);
                    AdLog.logVerbose("AdModel", "download bannerRes ok file:"+fileName);
                } catch (Exception e) {
                }
                // Redraws the banner with the new resource only when an ad is being shown.
                if(owner.currentAdData != null && owner.currentAdData.adInfo != null) {
                    owner.showAdView();
                }
                break;

                // Same caching as case 15, but without the inner try block and without a redraw.
                case 17: {
                    final Bundle embedBundle = msg.getData();
                    final String embedURL = embedBundle.getString("url");
                    Bitmap image = (Bitmap) msg.obj;
                    if (image != null) {
                        image.setDensity(Bitmap.DENSITY_NONE);
                    }
                    Uri uri = Uri.parse(embedURL);
                    String fileName = uri.getLastPathSegment();
                    PictureManager.getInstance().getBitmapCache().put(fileName, image);
                    AdLog.logVerbose("AdModel", "download embedbrowserRes ok file:"+fileName);
                    break;
                }
                case 13:
                    // Only the first logo is kept; later ones are ignored until currentAdData is
                    // replaced.
                    if (null == owner.currentAdData.logoBitmap) {
                        owner.currentAdData.logoBitmap = (Bitmap) msg.obj;
                        owner.showAdView();
                    }
                    break;
            }
        } catch (Exception e) {
            //do nothing
        }
    }
}
