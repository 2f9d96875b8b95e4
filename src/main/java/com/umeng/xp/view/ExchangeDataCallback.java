/*
 * Handles the banner's data result: status 0 is only logged; otherwise the list is filtered to
 * text-link ads, a fresh AdRotator is built over them, and the banner is attached to its parent
 * only when ads remain.
 */
package com.umeng.xp.view;

import com.umeng.common.Log;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.AdRotator;
import com.umeng.xp.controller.XpListenersCenter;

import java.util.List;

class ExchangeDataCallback implements XpListenersCenter.ExchangeDataRequestListener {
    final FlipTextBanner banner;

    ExchangeDataCallback(FlipTextBanner banner) {

        this.banner = banner;
    }

    @Override
    public void dataReceived(int status, List<PromoterInfo> dataList) {
        if (status == 0) {
            Log.a(ExchangeConstants.LOG_TAG, "failed to get request data");
        } else {
            this.banner.ads = this.banner.filterAds(dataList);
            this.banner.adapter = new AdRotator(this.banner.ads);
            // The rotator is replaced even for an empty list, but attachTo, which pulls two
            // entries, runs only for a non-empty one.
            if ((this.banner.ads != null) && (this.banner.ads.size() != 0)) {
                this.banner.attachTo(this.banner.parent);
            }
        }
    }
}
