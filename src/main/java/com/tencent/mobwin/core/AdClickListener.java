/*
 * Handles taps on a banner. It reads the ad currently shown by the owning BannerAdView and first
 * sends a click report with action code 0 through owner.adRequester. It then branches on
 * ad_click_effective: 0 opens the SDK browser activity for the ad, 1 starts an app download (after
 * a confirmation dialog or straight away), 2 opens the dialer, 3 opens the SMS composer, 4 views a
 * link, and 5 opens the browser activity in album mode. The dialog listeners are given this
 * instance. Any exception in the chain is caught and printed, so a failed launch leaves the banner
 * unchanged.
 */
package com.tencent.mobwin.core;

import MileRio.ADInfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.tencent.mobwin.MobinWINBrowserActivity;
import com.tencent.mobwin.utils.PhoneCallReceiver;

class AdClickListener implements View.OnClickListener {
    /**
     * The banner whose ad data, report session, handlers and flags every click reads and updates.
     */
    final BannerAdView owner;

    AdClickListener(BannerAdView host) {
        this.owner = host;
    }

    public void onClick(View v) {
        // Nothing is loaded yet, so the tap is ignored and no report is sent.
        if (owner.currentAdData == null) {
            return;
        }
        final ADInfo currentADInfo = owner.currentAdData.adInfo;
        try {
            if (currentADInfo != null) {
                AdLog.logError("ClickType", "clicktype: " + owner.currentAdData.adInfo.ad_click_effective);
                // Defaults to an empty string when there is no report session, so reports and
                // intent extras never carry a null sid.
                String sid = "";
                if (owner.adReport != null) {
                    sid = owner.adReport.sid;
                }

                owner.checkSize();
                // The click is reported before any action is taken, so it is counted even if the
                // launch below throws; the result comes back to owner.adHandler.
                owner.adRequester.report(owner.getContext(), "http://adserver.example/", owner.currentAdData.adInfo.ad_id, 0, owner.currentAdData.adInfo.ad_type, owner.bannerInfo, sid, owner.adHandler);

                switch (owner.currentAdData.adInfo.ad_click_effective) {
                    case 0: {
                        final Intent intent = new Intent(owner.getContext(), MobinWINBrowserActivity.class);
                        intent.putExtra("SID", sid);
                        intent.putExtra("BANNERINFO", owner.bannerInfo);
                        intent.putExtra("ADINFO", owner.currentAdData.adInfo);
                        // Both this case and case 5 open MobinWINBrowserActivity; the
                        // EFFECTIVE_TYPE extra ("_WWW" here, "_ALBUM" there) selects the mode.
                        intent.putExtra("EFFECTIVE_TYPE", "_WWW");
                        v.getContext().startActivity(intent);
                        break;
                    }
                    case 1: {
                        if (owner.currentAdData.adInfo != null) {
                            // downloadType 0 asks the user to confirm first; 1 starts the download
                            // at once; any other value does nothing.
                            switch (owner.currentAdData.adInfo.downloadType) {
                                case 0:
                                    // Pauses ad rotation so the ad does not change behind the
                                    // dialog.
                                    owner.pauseAd();
                                    // The flag is set right after show(), so repeated taps while
                                    // the dialog is open do not stack more dialogs.
                                    if (!owner.downloadDialogShown) {
                                        String adPromotionName = owner.currentAdData.adInfo.adPromotionName;
                                        String dialogTitle;
                                        // Puts the promotion name in the title when it is non-null
                                        // and non-empty, otherwise shows a generic download
                                        // prompt.
                                        if (adPromotionName != null && !"".equals(adPromotionName)) {
                                            dialogTitle = "是否下载" + adPromotionName + "?";
                                        } else {
                                            dialogTitle = "是否下载?";
                                        }

                                        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
                                        builder.setTitle(dialogTitle);
                                        builder.setIcon(null);
                                        builder.setPositiveButton("下载", new DownloadConfirmListener(this));
                                        builder.setNegativeButton("取消", new DownloadCancelClickListener(this));
                                        builder.setOnCancelListener(new DialogCancelListener(this));
                                        final AlertDialog dialog = builder.create();
                                        dialog.show();
                                        owner.downloadDialogShown = true;
                                    }
                                    break;

                                case 1:
                                    // BannerAdView.downloading is static and shared by all
                                    // banners; setting it before startDownload means a second tap
                                    // on any banner during a download does nothing.
                                    if (!BannerAdView.downloading) {
                                        BannerAdView.downloading = true;
                                        ApkDownloader.startDownload(owner.getContext(), owner.adHandler, owner.adRequester, sid, owner.bannerInfo, owner.currentAdData.adInfo);

                                        // Re-reads the session id before the second report, which
                                        // uses action code 3 to record that the download began.
                                        sid = "";
                                        if (owner.adReport != null)
                                            sid = owner.adReport.sid;
                                        if (null != owner.adRequester) {
                                            owner.adRequester.report(owner.getContext(), "http://adserver.example/", owner.currentAdData.adInfo.ad_id, 3, owner.currentAdData.adInfo.ad_type, owner.bannerInfo, sid, owner.adHandler);
                                        }
                                    }
                                    break;
                            }
                        }
                        break;
                    }
                    case 2: {
                        String number = owner.currentAdData.adInfo.ad_link;
                        // Registers the call-state receiver before the dialer opens, so call
                        // events after the user leaves the app reach owner.callStateHandler;
                        // ACTION_DIAL only fills in the number and leaves the call to the user.
                        new PhoneCallReceiver().register(owner.getContext(), owner.callStateHandler);
                        // Uri.encode escapes characters such as '#' in the number that would
                        // otherwise be parsed as URI syntax.
                        final Intent callIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + Uri.encode(number)));
                        v.getContext().startActivity(callIntent);
                        break;
                    }
                    case 3: {
                        // Watches the whole SMS provider tree (notifyForDescendants true) from
                        // before the composer opens; SmsObserver reports once and unregisters on
                        // the first change.
                        v.getContext().getContentResolver().registerContentObserver(
                                Uri.parse("content://sms"), true, owner.smsObserver);

                        String number = owner.currentAdData.adInfo.ad_link;
                        String sms_text = owner.currentAdData.adInfo.clickEffectiveAdditional;
                        final Intent smsIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + number));
                        smsIntent.putExtra("sms_body", sms_text);
                        v.getContext().startActivity(smsIntent);
                        break;
                    }
                    case 4: {
                        String linkURL = owner.currentAdData.adInfo.ad_link;
                        Intent intent = new Intent();
                        PackageInfo piMaps = null;
                        PackageInfo piBrowser = null;
                        // getPackageInfo throws when a package is absent, and both lookups share
                        // one try. So with no maps package the browser lookup is skipped, both
                        // stay null, and the finally block still launches a plain implicit intent.
                        try {
                            piMaps = owner.getContext().getPackageManager().getPackageInfo("com.google.android.apps.maps", 0);
                            piBrowser = owner.getContext().getPackageManager().getPackageInfo("com.android.browser", 0);
                        } catch (Exception e) {
                        } finally {
                            Intent intentTB = new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL));
                            intentTB.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Prefers an explicit maps activity, then the stock browser, otherwise
                            // lets the system resolve the intent.
                            if (null != piMaps)
                                intentTB.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            else if (null != piBrowser)
                                intentTB.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                            v.getContext().startActivity(intentTB);
                        }
                        break;
                    }
                    case 5: {
                        // Album mode passes only the URL list and the mode; no SID, BANNERINFO or
                        // ADINFO extras are sent.
                        final Intent albumIntent = new Intent(owner.getContext(), MobinWINBrowserActivity.class);
                        albumIntent.putStringArrayListExtra("URL", owner.currentAdData.adInfo.clickEffectiveAdditionalList);
                        albumIntent.putExtra("EFFECTIVE_TYPE", "_ALBUM");
                        v.getContext().startActivity(albumIntent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
