/*
 * Handles the response to a next-page request made by PagingScrollListener. Items from a non-zero
 * status are filtered against those already shown, appended to both the dialog's list and its
 * adapter, and reported. An empty result or a zero status ends paging: the scroll listener is
 * detached, and the footer either becomes a back-to-top control or is removed.
 */
package com.umeng.xp.view;

import android.widget.ImageView;

import com.umeng.common.Log;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.XpListenersCenter;
import com.umeng.xp.net.ReportRequest;
import com.umeng.xp.net.XpReportClient;
import com.umeng.xp.res.StringResolver;

import java.util.List;

class NextPageListener implements XpListenersCenter.ExchangeDataRequestListener {
    final ExchangeListDialog.PagingScrollListener scrollListener;

    NextPageListener(ExchangeListDialog.PagingScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void dataReceived(int statusCode, List<PromoterInfo> data) {
        List<PromoterInfo> nextPageItems = null;
        // A zero status leaves nextPageItems null, which takes the end-of-paging branch below.
        if (statusCode != 0) {
            nextPageItems = ExchangeListDialog.filterItems(this.scrollListener.dialog, data);
        }

        if (nextPageItems != null && nextPageItems.size() > 0) {
            // The new items go to both the dialog's list, used for offsets and later filtering,
            // and the adapter that displays them.
            scrollListener.dialog.items.addAll(nextPageItems);
            scrollListener.dialog.adapter.addItems(nextPageItems);

            // report something
            ReportRequest.ReportRequestBuilder builder = new ReportRequest.ReportRequestBuilder(
                    scrollListener.dialog.context)
                    .setAction(0)
                    .setTimeConsuming(scrollListener.dataService.getTimeConsuming())
                    .setOffset(scrollListener.dialog.items.size() - nextPageItems.size());
            // The offset is the index of the first new item: 10 items shown before plus 4 new
            // gives 14 − 4 = 10. pageNumber is incremented before use, so the first extra page
            // reports 6.
            ReportRequest timeConsumingRequest = builder
                    .setPageNumber(++scrollListener.dialog.pageNumber).setType(7)
                    .setPromoters(nextPageItems.toArray(new PromoterInfo[0]))
                    .setSlotId(scrollListener.dataService.slot_id)
                    .setSessionId(scrollListener.dataService.sessionId).build();

            new XpReportClient(scrollListener.dialog.context).sendAsync(timeConsumingRequest,
                    null);
        } else {
            Log.print(ExchangeConstants.LOG_TAG, "Failed to request next page.");
            // Removing the scroll listener stops further page requests.
            scrollListener.dialog.listView.setOnScrollListener(null);

            scrollListener.dialog.footerArrow.clearAnimation();
            scrollListener.dialog.footerArrow.setVisibility(ImageView.GONE);

            // Back-to-top is offered only when the list cannot show every row at once, meaning it
            // is scrolled past the first row or its last row is off screen; otherwise the footer
            // is removed.
            if (scrollListener.dialog.footerText != null
                    && (scrollListener.dialog.listView.getFirstVisiblePosition() > 0
                    || scrollListener.dialog.listView.getLastVisiblePosition() < scrollListener.dialog.listView
                            .getCount() - 1)) {
                scrollListener.dialog.footerText.setText(StringResolver
                        .backToTop(scrollListener.dialog.context));
                scrollListener.dialog.footerView.setClickable(true);
                scrollListener.dialog.footerView.setOnClickListener(new ScrollToTopClickListener(this));
            } else {
                scrollListener.dialog.listView.removeFooterView(scrollListener.dialog.footerView);
            }
        }
    }
}
