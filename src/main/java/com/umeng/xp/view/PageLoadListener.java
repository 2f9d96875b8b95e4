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

/**
 * Handles a next-page response: either appends and reports the new promoters, or ends pagination
 * and reworks the footer.
 */
class PageLoadListener implements XpListenersCenter.ExchangeDataRequestListener {
    final EmbededContainer.PaginationScrollListener container;
    PageLoadListener(EmbededContainer.PaginationScrollListener paginationScrollListener) {
        container = paginationScrollListener;
    }

    @Override
    public void dataReceived(int status, List<PromoterInfo> promoterList) {
        List<PromoterInfo> newPromotersList = null;
        // With status 0 the list stays null, so the response is treated as empty and paging stops.
        if (status != 0) {
            newPromotersList = container.owner.filterShown(promoterList);

        }

        if (newPromotersList != null && newPromotersList.size() > 0) {
            container.owner.ads.addAll(newPromotersList);
            container.owner.adapter.addItems(newPromotersList);
            ReportRequest request = new ReportRequest.ReportRequestBuilder(
                    container.owner.context)
                    .setAction(0)
                    .setTimeConsuming(container.dataService.getTimeConsuming())
                    .setPosition(container.owner.ads.size()
                            - newPromotersList.size())
                    .setReportType(container.dataService.page_index + container.owner.pageSize)
                    .setAdType(container.owner.mType).setPromoters(newPromotersList.toArray(new PromoterInfo[0]))
                    .setSlotId(container.dataService.slot_id)
                    .setSessionId(container.dataService.sessionId).build();

            XpReportClient client = new XpReportClient(container.owner.context);
            client.sendAsync(request, null);

        } else {
            // Dont request new page again
            Log.warn(ExchangeConstants.LOG_TAG,
                    "Failed to request next page.");
            // Removing the scroll listener means no further page is ever requested.
            container.owner.listView.setOnScrollListener(null);

            // Remove buttom loading bar.
            container.owner.loadingIcon.clearAnimation();
            container.owner.loadingIcon.setVisibility(View.GONE);
            // If some rows are off screen, the footer becomes a back-to-top button. If all rows
            // are visible, or loadingText is null, the footer is removed.
            if (container.owner.loadingText != null
                    && (container.owner.listView.getFirstVisiblePosition() > 0 ||
                    container.owner.listView
                            .getLastVisiblePosition() < container.owner.listView
                            .getCount() - 1)) {
                container.owner.loadingText.setText(StringResolver.backToTop(container.owner.context));
                container.owner.rootView.setClickable(true);
                container.owner.rootView.setOnClickListener(new ScrollTopClickListener(this));
            } else {
                container.owner.listView
                        .removeFooterView(container.owner.rootView);
            }
        }
    }
}
