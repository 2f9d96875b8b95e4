/*
 * Builds an embedded, paginated promoter list inside a caller's ListView and container. The
 * constructor stops with a toast when network state is readable and down; otherwise it sets the
 * layout type, clears the session id, shows an optional progress wheel, starts an async request
 * handled by ContainerDataListener and inflates the footer. setInteraction needs ads to be filled
 * first; it then adds the footer, builds the adapter, optionally fixes the container height,
 * installs the pagination scroll listener and sends a display report. Idle scrolling near the
 * bottom requests the next page, and filterShown drops type 1 or already-listed promoters from
 * page results.
 */
package com.umeng.xp.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.common.Log;
import com.umeng.common.NetworkUtils;
import com.umeng.common.util.DateFormatter;
import com.umeng.common.util.DensityUtils;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.XpListenersCenter.AdapterListener;
import com.umeng.xp.net.ReportRequest;
import com.umeng.xp.net.ReportRequest.ReportRequestBuilder;
import com.umeng.xp.net.XpReportClient;
import com.umeng.xp.res.AnimationResolver;
import com.umeng.xp.res.LayoutResolver;
import com.umeng.xp.res.StringResolver;
import com.umeng.xp.res.ViewIdResolver;

import java.util.ArrayList;
import java.util.List;

public class EmbededContainer {

    /**
     * portal listview
     */
    ListView listView;

    ExchangeDataService dataService;

    /**
     * Only sent as the page size in setInteraction's display report.
     */
    int pageSize = 5;

    Context context;

    /**
     * parent
     */
    private View container;

    /**
     * Layout type written to dataService.layoutType and reported as the display type.
     */
    public int mType = 8;

    /**
     * Promoters already listed; setInteraction and fitHeight read it and filterShown checks source
     * ids against it, so it must be non-null before setInteraction runs.
     */
    List<PromoterInfo> ads;

    /**
     * list view footer
     */
    View rootView;

    /**
     * loading text view in list view footer
     */
    TextView loadingText;

    /**
     * loading icon in list view footer
     */
    ImageView loadingIcon;
    /**
     * Created in setInteraction; null until then.
     */
    EmbeddedListAdapter adapter;

    /**
     * Optional; handed to the adapter only when non-null.
     */
    private AdapterListener adapterListener;

    public EmbededContainer(final Context context, ViewGroup container, ListView listView,
            ExchangeDataService dataService, AdapterListener adapterListener) {

        // network unavailable
        if (NetworkUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                && !NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(StringResolver.networkErrorId(context)), Toast.LENGTH_LONG)
                    .show();
            // Returning here leaves every field unset, including rootView and the footer views.
            return;
        }

        this.container = container;
        this.context = context;
        this.listView = listView;
        this.adapterListener = adapterListener;
        dataService.layoutType = mType;
        this.dataService = dataService;
        // Any earlier session id is cleared before this container's request.
        if (!TextUtils.isEmpty(this.dataService.sessionId)) {
            this.dataService.sessionId = "";
        }

        // The wheel is always created and handed to the data listener, even when
        // show_progress_wheel keeps it hidden.
        ProgressWheel loadingView = new ProgressWheel(this.context, container);
        if (ExchangeConstants.show_progress_wheel) {
            loadingView.show();
        }
        ContainerDataListener requestDataListener = new ContainerDataListener(this, loadingView);
        if (this.dataService.initializeListener != null) {
            this.dataService.initializeListener.onStartRequestData(mType);
        }

        // showUpdateTime runs right after the request starts and builds the footer views that the
        // scroll listener and setInteraction use.
        this.dataService.requestDataAsyn(this.context, requestDataListener);
        showUpdateTime();
    }

    /**
     * Keeps received promoters, in order, whose type is not 1 and whose source id is not in ads;
     * e.g. with ads holding source "a", received [type 2 "a", type 2 "b", type 1 "c"] yields only
     * "b". A null source id, or a null ads list, keeps the entry, and duplicates within received
     * all survive since only ads is checked. received must not be null.
     */
    final List<PromoterInfo> filterShown(List<PromoterInfo> received) {
        List<PromoterInfo> filtered = new ArrayList<PromoterInfo>();
        for (PromoterInfo data : received) {

            if (data.type != 1) {
                if (!containsSource(data.sourceId, ads))
                    filtered.add(data);
            }

        }
        // Debug only: logs the texts of the page before and after filtering.
        if (ExchangeConstants.DEBUG_MODE) {
            StringBuilder filteredsb = new StringBuilder();
            StringBuilder receivedsb = new StringBuilder();
            for (PromoterInfo p : filtered) {
                filteredsb.append(p.text);
                filteredsb.append(", ");
            }
            for (PromoterInfo p : received) {
                receivedsb.append(p.text);
                receivedsb.append(", ");
            }
            Log.c(ExchangeConstants.LOG_TAG, "Showing next page data, before filtered: " + receivedsb.toString());
            Log.c(ExchangeConstants.LOG_TAG, "Showing next page data, after filtered: " + filteredsb.toString());
        }

        return filtered;
    }

    /**
     * Requests the next page when the user stops scrolling within two rows of the end, unless the
     * whole list once fit on screen.
     */
    public class PaginationScrollListener implements OnScrollListener {

        ExchangeDataService dataService;
        final EmbededContainer owner = EmbededContainer.this;
        /**
         * Set when onScroll shows every item visible from the top, i.e. the list fits on screen;
         * nothing resets it, so pagination and the loading icon stay off from then on.
         */
        private boolean scrollDone = false;

        public PaginationScrollListener(ExchangeDataService dataService) {
            this.dataService = dataService;
        }

        /**
         * Switches the service to pagination mode, lifts page_index to at least 1, then advances
         * it before the async request handled by PageLoadListener.
         */
        public void loadNextPage() {

            PageLoadListener listener = new PageLoadListener(this);
            this.dataService.pagination = true;
            if (this.dataService.page_index < 1) {
                this.dataService.page_index = 1;
            }
            this.dataService.page_index++;
            this.dataService.requestDataAsyn(context, listener);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem == 0 && visibleItemCount == totalItemCount) {
                scrollDone = true;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            if (!scrollDone) {
                // The first qualifying scroll swaps the footer's update-time text for the loading
                // text and shows the icon; nothing here hides it again.
                if (loadingIcon.getVisibility() != View.VISIBLE) {
                    loadingIcon.setVisibility(View.VISIBLE);
                    loadingText.setText(StringResolver.loadingTextId(context));
                }

                // getCount includes the footer row; e.g. 10 promoter rows plus footer give a count
                // of 11, so last visible positions 9 and 10 qualify.
                if (Math.abs(listView.getLastVisiblePosition() - listView.getCount()) <= 2) {
                    // reach bottom, loading next page
                    if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                        loadNextPage();
                    }
                }
            }

        }
    }

    /**
     * Stamps timeLine[2] before and timeLine[3] after wiring the list and adapter.
     */
    public void setInteraction(int type) {
        dataService.timeLine[2] = System.currentTimeMillis();
        rootView.setVisibility(View.VISIBLE);
        // The footer from showUpdateTime becomes the last row, which the scroll listener's bottom
        // check counts.
        listView.addFooterView(rootView);

        adapter = new EmbeddedListAdapter(listView, context, LayoutResolver.listItemLayoutId(context), false, ads,
                8, dataService);
        if (this.adapterListener != null) adapter.setAdapterListener(this.adapterListener);

        // Unless auto-expanded, the container's height is fixed to a capped number of rows.
        if (!ExchangeConstants.CONTAINER_AUTOEXPANDED) {
            fitHeight();
        }
        PaginationScrollListener listener = new PaginationScrollListener(dataService);

        if (listView != null) {
            listView.setOnScrollListener(listener);
            // With page_index at 0, the first loadNextPage lifts it to 1 and then requests index
            // 2.
            dataService.page_index = 0;
        }

        dataService.timeLine[3] = System.currentTimeMillis();
        // Display report with offset and limit 0 covering every promoter in ads; no response
        // callback is given.
        ReportRequestBuilder builder = new ReportRequestBuilder(context);
        ReportRequest request = builder.setOffset(0).setLimit(0)
                .setTimeConsuming(dataService.getTimeConsuming())
                .setPageSize(pageSize)
                .setDisplayType(mType)
                .setPromoters(ads.toArray(new PromoterInfo[0]))
                .setSlotId(dataService.slot_id)
                .setSessionId(dataService.sessionId)
                .build();
        XpReportClient client = new XpReportClient(context);
        client.sendAsync(request, null);

    }

    /*
     * init footer
     */
    private void showUpdateTime() {

        // Inflates the footer without a parent and sets its update-time label; the loading icon
        // starts hidden but already animating.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(LayoutResolver.containerLayoutId(context), null);
        loadingText = (TextView) rootView.findViewById(ViewIdResolver.loadingTextViewId(context));
        String timeStamp = DateFormatter.now();
        // The span start of 4 skips the three-character label and the colon, so the size and
        // colour apply to the spaces and the timestamp.
        SpannableString footMsg = new SpannableString("更新于:     " + timeStamp);
        // 12sp in pixels for this display, because AbsoluteSizeSpan with one argument takes
        // pixels.
        float dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12F, context.getResources().getDisplayMetrics());

        footMsg.setSpan(new AbsoluteSizeSpan((int) dimension), 4, footMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = Color.GRAY;
        footMsg.setSpan(new ForegroundColorSpan(color), 4, footMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loadingText.setText(footMsg);

        loadingIcon = (ImageView) rootView.findViewById(ViewIdResolver.loadingIconId(context));
        loadingIcon.setVisibility(View.GONE);

        Animation anim = AnimationUtils.loadAnimation(context, AnimationResolver.loadingAnimationId(context));
        loadingIcon.startAnimation(anim);
    }

    /**
     * Whether a promoter with the given source id is already in the list.
     */
    private static boolean containsSource(String key, List<PromoterInfo> resources) {
        // Null key, null list or empty list count as not present; matching ignores case and skips
        // entries with empty source ids, e.g. "ABC" matches "abc".
        if (key == null || resources == null || resources.size() < 1) {
            return false;
        }
        for (PromoterInfo res : resources) {
            if (!TextUtils.isEmpty(res.sourceId) && key.equalsIgnoreCase(res.sourceId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Height is min(CONTAINER_LIST_COUNT, ads.size()) rows of CONTAINER_HEIGHT + 1 dip, in pixels;
     * e.g. height 60, count 4 and 6 ads give 4 * 61 = 244 dip, and no ads give 0.
     */
    private void fitHeight() {

        int listItemHeight = ExchangeConstants.CONTAINER_HEIGHT + 1;
        int listViewCount = ExchangeConstants.CONTAINER_LIST_COUNT > ads.size() ? ads.size() : ExchangeConstants.CONTAINER_LIST_COUNT;
        LayoutParams lp = container.getLayoutParams();
        DensityUtils cvt = new DensityUtils(context);

        int px = cvt.dipToPx(listViewCount * listItemHeight);

        lp.height = px;

        // Reassigning the params makes the container lay out again at the new height.
        container.setLayoutParams(lp);
    }
}
