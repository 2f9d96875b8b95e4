/*
 * Shows a full-window dialog of promoter items and pages more in as the user scrolls. open()
 * replaces any visible dialog with a new one and passes its preloaded data to setData. With usable
 * data and a session id, the list is built at once and state becomes 1. Otherwise state becomes 0,
 * and the end of the enter animation triggers a fresh request whose result reaches onItemsShown
 * through the data listener. onItemsShown attaches the footer, the adapter and a
 * PagingScrollListener, whose loadNextPage requests further pages that NextPageListener handles.
 * Closing goes through animateOut, which dismisses the dialog when the exit animation ends.
 */
package com.umeng.xp.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.common.DeviceUtil;
import com.umeng.common.Log;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.XpListenersCenter;
import com.umeng.xp.net.ReportRequest;
import com.umeng.xp.net.XpReportClient;
import com.umeng.xp.res.AnimationResolver;
import com.umeng.xp.res.LayoutResolver;
import com.umeng.xp.res.StringResolver;
import com.umeng.xp.res.ViewIdResolver;

import java.util.ArrayList;
import java.util.List;

public class ExchangeListDialog extends Dialog {
    /**
     * open() dismisses and replaces this, and dismiss() clears it only on the dialog it holds, so
     * isListShowing() reflects the newest dialog.
     */
    private static ExchangeListDialog instance = null;
    /**
     * Set when a back press starts the exit animation and cleared after dismissal, so further back
     * presses during the animation return false instead of restarting it.
     */
    boolean dismissing = false;

    private RelativeLayout layout;

    Context context;
    ListView listView;
    List<PromoterInfo> items;
    private Animation showAnimation, footerAnimation;
    ListPageAdapter adapter;

    private XpListenersCenter.AdapterListener adapterListener;

    View footerView;
    TextView footerText;
    ImageView footerArrow;

    private ViewGroup contentView; // android.R.id.content

    ProgressIndicator progressView = null;
    public static XpListenersCenter.MoreFinishListener moreFinishListener;

    /**
     * Page number sent with each report: the first page reports 5, and NextPageListener
     * pre-increments it, so the next page reports 6.
     */
    int pageNumber = 5;

    /*
     * -1 - initializing; 0 - no preloaded data; 1 - preloaded items shown.
     */
    int state = -1;
    /**
     * Never null after setData, which substitutes a new service when given null.
     */
    ExchangeDataService dataService = null;

    XpListenersCenter.ExchangeDataRequestListener dataListener;

    private ExchangeListDialog(Context context) {
        super(context, ExchangeConstants.full_screen ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                : android.R.style.Theme_Translucent_NoTitleBar);
        this.adapterListener = null;

        // The window is stretched in both directions and centered, so the translucent theme covers
        // the whole screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = LayoutParams.FILL_PARENT;
        attributes.width = LayoutParams.FILL_PARENT;
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);

        init(context);

        dataListener = new ExchangeDataListener(this);
    }

    // Gives the listener classes of this package access to filterItems(List).
    static List<PromoterInfo> filterItems(ExchangeListDialog dialog, List<PromoterInfo> data) {
        return dialog.filterItems(data);
    }

    /**
     * Filter any item whose type is 1 or when the
     * {@link #items} has already had the same packageName item.
     */
    private List<PromoterInfo> filterItems(List<PromoterInfo> data) {
        List<PromoterInfo> newItems = new ArrayList<PromoterInfo>();
        // data must not be null, because the loop dereferences it. Each item is checked only
        // against items, so duplicates within data itself are all kept; when items is null, only
        // type-1 entries are dropped.
        for (PromoterInfo item : data) {
            if (item.type != 1 && !hasSamePackage(item.packageName, items)) {
                newItems.add(item);
            }
        }

        // Logs the unfiltered subtitles only in debug mode.
        if (ExchangeConstants.DEBUG_MODE) {
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            for (PromoterInfo item : newItems) {
                sb.append(item.subtitle);
                sb.append(", ");
            }

            for (PromoterInfo item : data) {
                sb2.append(item.subtitle);
                sb2.append(", ");
            }
            Log.print(ExchangeConstants.LOG_TAG, "Showing next page data, before filtered: " + sb2.toString());
        }
        return newItems;
    }

    /**
     * Inflate main layout, setup views and listeners.
     */
    private void init(Context context) {
        this.context = context;
        this.layout = (RelativeLayout) View
                .inflate(this.context, LayoutResolver.listDialog(this.context), null);

        // The inflated layout becomes the window content and fills it in both directions.
        getWindow().setContentView(this.layout, new LayoutParams(LayoutParams.FILL_PARENT, // width
                LayoutParams.FILL_PARENT)); // height

        this.listView = (ListView) this.layout.findViewById(ViewIdResolver.listView(this.context));
        // This container wraps the layout: animateOut animates the container, while show animates
        // the layout itself.
        this.contentView = (ViewGroup) findViewById(android.R.id.content);

        this.progressView = new ProgressIndicator(this.context, this.layout);
        // The indicator shows at once only when the global flag is set; EnterAnimationListener
        // shows it again when no preloaded data is used.
        if (ExchangeConstants.show_progress_wheel) {
            this.progressView.show();
        }
        this.showAnimation = AnimationUtils.loadAnimation(this.context,
                AnimationResolver.enter(this.context));
        this.showAnimation.setAnimationListener(new EnterAnimationListener(this));

        this.layout.findViewById(ViewIdResolver.closeButton(this.context)).setOnClickListener(
                new CloseClickListener(this));

        setCancelable(true);

        // The footer is built once here, and its arrow starts spinning immediately;
        // NextPageListener stops the spin when paging ends.
        this.footerView = createFooterView();
        this.footerText = (TextView) this.footerView.findViewById(ViewIdResolver.footerText(this.context));
        this.footerArrow = (ImageView) footerView.findViewById(ViewIdResolver.progressImage(this.context));
        this.footerAnimation = AnimationUtils.loadAnimation(this.context,
                AnimationResolver.rotate(this.context));
        this.footerArrow.startAnimation(this.footerAnimation);

        // Adapter callbacks restyle each row's action button by its fit type.
        this.adapterListener = new FitTypeListener(this);
    }

    /**
     * Open ExchangeListDialog and prepare data to populate.
     * 
     * @param dataService
     *            The dataService that contains pre-loaded data set.
     */
    public static void open(Context context, ExchangeDataService dataService,
            List<PromoterInfo> data) {
        // Network availability is checked only when the app holds ACCESS_NETWORK_STATE; without
        // that permission, the dialog opens regardless.
        if (DeviceUtil.checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")
                && !DeviceUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(StringResolver.networkUnavailable(context)),
                    Toast.LENGTH_LONG).show();
        } else {
            // A dialog still showing is dismissed first. An exception there is only logged, so the
            // new dialog still opens.
            if (null != instance && instance.isShowing()) {
                try {
                    instance.dismiss();
                } catch (Exception e) {
                    Log.print(ExchangeConstants.LOG_TAG, "Reset list dialog...", e);
                }
            }

            // setData comes after construction and before show, because the enter animation that
            // show starts reads state to decide whether to request data.
            instance = new ExchangeListDialog(context);
            instance.setData(dataService, data);
            instance.show();
        }
    }

    public static boolean isListShowing() {
        if (null != instance && instance.isShowing()) {
            return true;
        }

        return false;
    }

    public class PagingScrollListener implements AbsListView.OnScrollListener {
        /**
         * Set by onScroll and not cleared by this listener; while it is true, scroll-state changes
         * do nothing.
         */
        private boolean fitsOnScreen = false;
        ExchangeDataService dataService;
        // Enclosing dialog, used by NextPageListener.
        final ExchangeListDialog dialog = ExchangeListDialog.this;

        public PagingScrollListener(ExchangeDataService dataService) {
            this.dataService = dataService;
        }

        /**
         * Request next page to populate.
         */
        public void loadNextPage() {
            NextPageListener resultListener = new NextPageListener(this);
            // page_index is raised to at least 1 and then incremented. Example: after onItemsShown
            // sets it to 0, the first request asks for index 2, and the next asks for 3.
            dataService.pagination = true;
            if (dataService.page_index < 1) {
                dataService.page_index = 1;
            }
            dataService.page_index++;
            dataService.requestDataAsyn(context, resultListener);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            // True when the first row is at the top and every row is visible, e.g. 4 visible of 4
            // in total.
            if (firstVisibleItem == 0 && visibleItemCount == totalItemCount) {
                // when everything fits on screen
                this.fitsOnScreen = true;
                return;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (fitsOnScreen) {
                return;
            }

            // The first scroll reveals the footer that onItemsShown left invisible. It stays
            // unclickable until NextPageListener turns it into a back-to-top control.
            if (footerView.getVisibility() != View.VISIBLE) {
                footerView.setVisibility(View.VISIBLE);
                footerView.setClickable(false); // disable it at first
            }

            // The count includes the footer. Example: with 12 rows and the last visible index at
            // 10, |10 − 12| = 2, so an idle stop requests the next page. Each qualifying idle stop
            // issues a new request.
            if (Math.abs(listView.getLastVisiblePosition() - listView.getCount()) <= 2) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    Log.print(ExchangeConstants.LOG_TAG, "requesting next page...");
                    loadNextPage();
                }
            }
        }

    }

    public void setData(ExchangeDataService dataService, List<PromoterInfo> data) {
        this.dataService = dataService;
        if (this.dataService == null) {
            this.dataService = new ExchangeDataService();
        }

        // Previous items and adapter are cleared before deciding how to fill the list.
        items = null;
        listView.setAdapter(null);
        // Preloaded data is used only if it is non-empty and the service has a non-empty session
        // id.
        if (data != null && data.size() > 0 && !TextUtils.isEmpty(this.dataService.sessionId)) {
            // items was just set to null, so filterItems drops only type-1 entries here.
            items = filterItems(data);
            this.state = 1;
            this.progressView.hide();
            onItemsShown();
        } else {
            items = null;
            this.state = 0;
            // The session id is cleared so that it does not outlive the preloaded data being
            // discarded.
            if (!TextUtils.isEmpty(this.dataService.sessionId)) {
                this.dataService.sessionId = "";
            }
        }
    }

    private static boolean hasSamePackage(String packageName, List<PromoterInfo> list) {
        // Returns false for a null name or a null or empty list.
        if (null == packageName || null == list || 1 > list.size()) {
            return false;
        }

        for (PromoterInfo item : list) {
            // The match ignores case, and list entries with empty names never match. Example:
            // "A.B" matches "a.b".
            if (!TextUtils.isEmpty(item.packageName) && packageName.equalsIgnoreCase(item.packageName)) {
                return true;
            }
        }

        return false;
    }

    private View createFooterView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(LayoutResolver.listFooter(this.context), null);
        return footerView;
    }

    /**
     * <ol>
     * <li>Add footer;</li>
     * <li>Setup, attach adapter;</li>
     * <li>Add scroll listener;</li>
     * <li>Report something.</li>
     * </ol>
     */
    final void onItemsShown() {
        // Timestamps go into slots 2 and 3 of the service's timeLine around the setup; the
        // report's time-consuming value comes from getTimeConsuming on that service.
        this.dataService.timeLine[2] = System.currentTimeMillis();
        this.footerView.setVisibility(View.INVISIBLE);
        this.footerView.setClickable(false);
        // On older Android versions, a footer must be added before setAdapter, so this step comes
        // before the adapter is created.
        this.listView.addFooterView(footerView);

        // Built with no header, display type 7 and the current items.
        this.adapter = new ListPageAdapter(this.listView, context,
                LayoutResolver.listItem(this.context), false, items, 7,
                this.dataService);
        this.adapter.setAdapterListener(this.adapterListener);

        PagingScrollListener scrollListener = new PagingScrollListener(this.dataService);
        if (this.listView != null) {
            this.listView.setOnScrollListener(scrollListener);
            // Index 0 marks the first page; loadNextPage advances it from here.
            this.dataService.page_index = 0; // 1st page
        }

        // report something
        this.dataService.timeLine[3] = System.currentTimeMillis();
        // Reports the first page with action 0, offset 0, the current pageNumber, type 7, every
        // shown item and the slot and session ids. items must be non-null here.
        ReportRequest reportRequest = new ReportRequest.ReportRequestBuilder(this.context)
                .setAction(0).setOffset(0)
                .setTimeConsuming(this.dataService.getTimeConsuming()).setPageNumber(pageNumber)
                .setType(7).setPromoters(items.toArray(new PromoterInfo[0]))
                .setSlotId(this.dataService.slot_id).setSessionId(this.dataService.sessionId).build();
        // The report is sent asynchronously with no callback.
        new XpReportClient(context).sendAsync(reportRequest, null);
    }

    final void animateOut() {
        Animation out = AnimationUtils.loadAnimation(this.context,
                AnimationResolver.exit(this.context));
        out.setAnimationListener(new DismissAnimationListener(this));
        // The content container is animated, not the window; DismissAnimationListener dismisses
        // the dialog when the animation ends.
        this.contentView.startAnimation(out);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back starts the exit animation only once. While a dismissal is under way, or
                // when the dialog is not showing, false is returned and the key is not consumed.
                if (isShowing() && !dismissing) {
                    synchronized (this) {
                        dismissing = true;
                        animateOut();
                    }
                } else {
                    return false;
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void show() {
        super.show();
        // The enter animation starts after the window is shown; its listener requests data only
        // when state is not 1.
        layout.startAnimation(showAnimation);
    }
}
