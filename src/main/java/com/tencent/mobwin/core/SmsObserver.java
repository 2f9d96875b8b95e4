/*
 * Watches the SMS provider after an SMS-type ad is tapped. On the first change it sends a report
 * with action code 2 for the current ad, unless that ad's reported flag is already set, and then
 * unregisters itself. It therefore fires at most once for each registration made by the click
 * listener.
 */
package com.tencent.mobwin.core;

import android.database.ContentObserver;
import android.os.Handler;

class SmsObserver extends ContentObserver {
    final BannerAdView owner;

    SmsObserver(BannerAdView host, Handler handler) {
        super(handler);
        this.owner = host;
    }

    @Override
    public void onChange(boolean selfChange) {
        try {
            if (owner.currentAdData != null && owner.currentAdData.adInfo != null && !owner.currentAdData.reported) {
                String sid = "";
                if (owner.adReport != null)
                    sid = owner.adReport.sid;
                owner.adRequester.report(owner.getContext(), "http://adserver.example/", owner.currentAdData.adInfo.ad_id, 2, owner.currentAdData.adInfo.ad_type, owner.bannerInfo, sid, owner.adHandler);
                // The flag is kept on the ad data, so re-registering for the same ad does not
                // produce a second report.
                owner.currentAdData.reported = true;
            }
            // Runs whether or not a report was sent, so an observer registered without an ad still
            // stops listening.
            owner.getContext().getContentResolver().unregisterContentObserver(owner.smsObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
