/*
 * Handles the response to a next-page request from a pagination scroll listener of an
 * EmbededContainer list. With a non-zero status, the promoters are filtered through filterShown.
 * Any that remain are appended to the container's ads and adapter, and an impression report is
 * sent asynchronously. If nothing new remains, paging stops: the scroll listener is removed, the
 * spinner is hidden, and the footer becomes a back-to-top control or is removed.
 */
package com.umeng.xp.view;

import android.view.View;

import com.umeng.common.Log;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.XpListenersCenter;
import com.umeng.xp.net.ReportRequest;
import com.umeng.xp.net.XpReportClient;
import com.umeng.xp.res.StringResolver;

import java.util.List;

class PageLoadListener implements XpListenersCenter.ExchangeDataRequestListener {
    final EmbededContainer.PaginationScrollListener scrollListener;
    PageLoadListener(EmbededContainer.PaginationScrollListener paginationScrollListener) {
        scrollListener = paginationScrollListener;
    }

    @Override
    public void dataReceived(int status, List<PromoterInfo> promoterList) {
        List<PromoterInfo> newPromotersList = null;
        if (status != 0) {
            // A zero status leaves the list null, which takes the stop-paging branch below.
            newPromotersList = scrollListener.owner.filterShown(promoterList);

        }

        if (newPromotersList != null && newPromotersList.size() > 0) {
            scrollListener.owner.ads.addAll(newPromotersList);
            scrollListener.owner.adapter.addItems(newPromotersList);
            // Position is the index of the first new item. Example: 20 ads after adding 5 new ones
            // gives position 15.
            ReportRequest request = new ReportRequest.ReportRequestBuilder(
                    scrollListener.owner.context)
                    .setAction(0)
                    .setTimeConsuming(scrollListener.dataService.getTimeConsuming())
                    .setPosition(scrollListener.owner.ads.size()
                            - newPromotersList.size())
                    .setReportType(scrollListener.dataService.page_index + scrollListener.owner.pageSize)
                    .setAdType(scrollListener.owner.mType).setPromoters(newPromotersList.toArray(new PromoterInfo[0]))
                    .setSlotId(scrollListener.dataService.slot_id)
                    .setSessionId(scrollListener.dataService.sessionId).build();

            XpReportClient client = new XpReportClient(scrollListener.owner.context);
            client.sendAsync(request, null);

        } else {
            // Dont request new page again
            Log.warn(ExchangeConstants.LOG_TAG,
                    "Failed to request next page.");
            // Removing the scroll listener stops further page requests, so a single empty or
            // failed page ends paging for this list.
            scrollListener.owner.listView.setOnScrollListener(null);

            // Remove buttom loading bar.
            scrollListener.owner.loadingIcon.clearAnimation();
            scrollListener.owner.loadingIcon.setVisibility(View.GONE);
            // The footer stays as a back-to-top link only when part of the list is off screen,
            // meaning the first visible row is past 0 or the last visible row is before the end;
            // otherwise the footer is removed.
            if (scrollListener.owner.loadingText != null
                    && (scrollListener.owner.listView.getFirstVisiblePosition() > 0 ||
                    scrollListener.owner.listView
                            .getLastVisiblePosition() < scrollListener.owner.listView
                            .getCount() - 1)) {
                scrollListener.owner.loadingText.setText(StringResolver.backToTop(scrollListener.owner.context));
                scrollListener.owner.rootView.setClickable(true);
                scrollListener.owner.rootView.setOnClickListener(new ScrollTopClickListener(this));
            } else {
                scrollListener.owner.listView
                        .removeFooterView(scrollListener.owner.rootView);
            }
        }
    }
}
