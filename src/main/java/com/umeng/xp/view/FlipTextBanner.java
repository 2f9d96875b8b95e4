/*
 * Shows text-link promoters in a two-view flipper that rotates through them. The constructor
 * builds the shared font-size table once, then requests data; ExchangeDataCallback filters it,
 * builds the AdRotator and calls attachTo when ads remain. attachTo creates the flipper and two
 * single-line text views, binds the first two rotator entries, flips only with more than one ad,
 * adds the flipper to parent and reports the title promoter. After each out animation, switchAd
 * binds the next entry into the hidden view and reports it.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.common.Log;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.AdRotator;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.XpListenersCenter;
import com.umeng.xp.net.ReportRequest;
import com.umeng.xp.net.ReportRequest.ReportRequestBuilder;
import com.umeng.xp.net.XpReportClient;
import com.umeng.xp.res.AnimationResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlipTextBanner {

    public Context context;


    public ViewGroup parent;


    public ExchangeDataService dataService;


    /**
     * Opaque black in ARGB, used for both texts.
     */
    private static final int BLACK_COLOR = 0xFF000000;


    /**
     * Static and shared by every instance; filled once by the first constructor that finds it null
     * or empty, and read by bindText.
     */
    protected static Map<String, Float> fontSizes;

    /**
     * Milliseconds for both flip animations, replacing the durations the resources set.
     */
    private static final int ANIMATION_DURATION = 300;

    private ViewFlipper flipper;

    /**
     * Above 0, every text uses this size in sp and the promoter's fontSize is ignored.
     */
    private int textSizeOverride;


    /**
     * Needs adapter and a non-empty ads list, as ExchangeDataCallback sets them, because
     * setupLinks pulls two rotator entries.
     */
    protected void attachTo(ViewGroup parent) {
        dataService.timeLine[2] = System.currentTimeMillis();
        this.flipper = new ViewFlipper(context);
        LayoutParams flipperP = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // In debug mode the flip interval is fixed at 3000 ms instead of REFRESH_INTERVAL.
        int intervalInDebugMode = 3000;
        this.flipper.setFlipInterval(ExchangeConstants.DEBUG_MODE ?
                                     intervalInDebugMode :
                                     ExchangeConstants.REFRESH_INTERVAL);
        this.flipper.setLayoutParams(flipperP);

        titleView = new TextView(context);
        LayoutParams titleP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleView.setSingleLine(true);
        titleView.setTextColor(FlipTextBanner.BLACK_COLOR);
        titleView.setEllipsize(TruncateAt.END);
        titleView.setLayoutParams(titleP);

        summaryView = new TextView(context);
        LayoutParams summP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        summaryView.setSingleLine(true);
        summaryView.setTextColor(FlipTextBanner.BLACK_COLOR);
        summaryView.setEllipsize(TruncateAt.END);
        summaryView.setLayoutParams(summP);

        // Runs after both text views exist, since it binds text into them.
        setupLinks();
        setupAnimations(flipper);

        flipper.addView(titleView);
        flipper.addView(summaryView);

        // With one ad the flipper never flips, so switchAd never runs.
        if (this.ads.size() > 1) {
            flipper.startFlipping();
        }
        parent.addView(flipper);
        dataService.timeLine[3] = System.currentTimeMillis();
        ReportRequestBuilder builder = new ReportRequestBuilder(context);
        // Only the title promoter, the first child and so the one shown first, is reported here;
        // later promoters are reported by switchAd as they are bound.
        ReportRequest request = builder.setOffset(0).setLimit(0)
                .setPageSize(0).setTimeConsuming(dataService.getTimeConsuming())
                .setDisplayType(displayMode).setPromoters(new PromoterInfo[] {titleAdapter.promoter})
                .setSlotId(dataService.slot_id).setSessionId(dataService.sessionId).build();
        XpReportClient client = new XpReportClient(context);
        client.sendAsync(request, null);
    }



    /**
     * Rotator over ads whose next() supplies entries in turn; replaced on each data result.
     */
    AdRotator adapter;
    TextView titleView;

    private TextView summaryView;

    List<PromoterInfo> ads;


    /**
     * Entry bound to titleView; replaced whenever switchAd refills the title.
     */
    AdRotator.Entry titleAdapter;


    /**
     * Entry bound to summaryView; replaced whenever switchAd refills the summary.
     */
    AdRotator.Entry summaryAdapter;


    /**
     * Sent as the display type in every report.
     */
    int displayMode;

    /**
     * The request starts at once, so nothing is shown until data arrives and survives filterAds.
     */
    public FlipTextBanner(Context context, ViewGroup parent, int displayMode, int textSizeOverride,
            ExchangeDataService dataService) {

        this.context = context;
        this.parent = parent;
        this.dataService = dataService;
        this.displayMode = displayMode;

        this.textSizeOverride = textSizeOverride;
        if (FlipTextBanner.fontSizes == null || FlipTextBanner.fontSizes.size() == 0) {
            fillFontSizes();
        }
        XpListenersCenter.ExchangeDataRequestListener requestDataListener = new ExchangeDataCallback(this);
        dataService.requestDataAsyn(this.context, requestDataListener);

    }

    /**
     * Keeps only text-link promoters that carry text, url, font size and subtitle.
     */
    protected List<PromoterInfo> filterAds(List<PromoterInfo> received) {
        List<PromoterInfo> filtered = new ArrayList<PromoterInfo>();
        // received must not be null; e.g. a type 2 entry with an empty subtitle is dropped.
        for (PromoterInfo data : received) {

            if ((data.type == 2) && (!TextUtils.isEmpty(data.text)) && (!TextUtils.isEmpty(data.url))
                    && (!TextUtils.isEmpty(data.fontSize))
                    && (!TextUtils.isEmpty(data.subtitle))) {

                filtered.add(data);
            }
        }
        return filtered;
    }

    /**
     * Spans the whole text with a TextLinkSpan for this banner and promoter; returns null when
     * text or url is empty, and setText shows null as empty text.
     */
    private SpannableString buildLinkText(PromoterInfo promoterInfo) {
        SpannableString str = null;
        if (!TextUtils.isEmpty(promoterInfo.text) && !TextUtils.isEmpty(promoterInfo.url)) {

            str = new SpannableString(promoterInfo.text);
            str.setSpan(new TextLinkSpan(this, promoterInfo), 0, promoterInfo.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return str;
        }
        return str;
    }

    /**
     * Examples: "12" is in the table and gives 12pt, "13" is not and parses to 13pt, a non-numeric
     * size is logged and the size is left unchanged, and a parsed size of 0 or less is skipped.
     */
    private void bindText(TextView tv, PromoterInfo promoter) {
        tv.setText(buildLinkText(promoter));
        if (textSizeOverride > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeOverride);
        } else {
            try {
                // A size the table lacks is read as points; a size that is no number keeps the default.
                Float size = fontSizes.get(promoter.fontSize);
                if (size == null) size = Float.parseFloat(promoter.fontSize);
                if (size > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PT, size);
            } catch (NumberFormatException e) {
                Log.e(ExchangeConstants.LOG_TAG, "Hypertextlink adapter textsize error:" + promoter.fontSize);
            }
        }
    }

    /**
     * The listener sits on the out animation so switchAd runs only after a flip finishes.
     */
    private void setupAnimations(ViewFlipper flipper) {
        Animation in = AnimationUtils.loadAnimation(context, AnimationResolver.inAnimationId(context));
        Animation out = AnimationUtils.loadAnimation(context, AnimationResolver.outAnimationId(context));
        out.setAnimationListener(new FlipAnimationListener(this));
        in.setDuration(FlipTextBanner.ANIMATION_DURATION);
        out.setDuration(FlipTextBanner.ANIMATION_DURATION);
        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);
    }

    /**
     * Provide a list mapping to physical font sizes for visual standard font sizes.
     */
    private void fillFontSizes() {
        FlipTextBanner.fontSizes = new HashMap<String, Float>();
        FlipTextBanner.fontSizes.put("初号", 40f);
        FlipTextBanner.fontSizes.put("小初", 36f);
        FlipTextBanner.fontSizes.put("一号", 26f);
        FlipTextBanner.fontSizes.put("小一", 24f);
        FlipTextBanner.fontSizes.put("二号", 22f);
        FlipTextBanner.fontSizes.put("小二", 18f);
        FlipTextBanner.fontSizes.put("三号", 16f);
        FlipTextBanner.fontSizes.put("小三", 15f);
        FlipTextBanner.fontSizes.put("四号", 14f);
        FlipTextBanner.fontSizes.put("小四", 12f);
        FlipTextBanner.fontSizes.put("五号", 10.5f);
        FlipTextBanner.fontSizes.put("小五", 9f);
        FlipTextBanner.fontSizes.put("六号", 7.5f);
        FlipTextBanner.fontSizes.put("小六", 6.5f);
        FlipTextBanner.fontSizes.put("七号", 5.5f);
        FlipTextBanner.fontSizes.put("八号", 5f);
        // Numeric keys map to the same value, so common sizes are found without parsing.
        FlipTextBanner.fontSizes.put("5", 5f);
        FlipTextBanner.fontSizes.put("5.5", 5.5f);
        FlipTextBanner.fontSizes.put("6.5", 6.5f);
        FlipTextBanner.fontSizes.put("7.5", 7.5f);
        FlipTextBanner.fontSizes.put("8", 8f);
        FlipTextBanner.fontSizes.put("9", 9f);
        FlipTextBanner.fontSizes.put("10", 10f);
        FlipTextBanner.fontSizes.put("10.5", 10.5f);
        FlipTextBanner.fontSizes.put("11", 11f);
        FlipTextBanner.fontSizes.put("12", 12f);
        FlipTextBanner.fontSizes.put("14", 14f);
        FlipTextBanner.fontSizes.put("16", 16f);
        FlipTextBanner.fontSizes.put("18", 18f);
        FlipTextBanner.fontSizes.put("20", 20f);
        FlipTextBanner.fontSizes.put("22", 22f);
        FlipTextBanner.fontSizes.put("24", 24f);
        FlipTextBanner.fontSizes.put("26", 26f);
        FlipTextBanner.fontSizes.put("28", 28f);
        FlipTextBanner.fontSizes.put("36", 36f);
        FlipTextBanner.fontSizes.put("48", 48f);
        FlipTextBanner.fontSizes.put("72", 72f);
    }

    /**
     * Takes the first two rotator entries, title first, and sets LinkMovementMethod on both views
     * so taps reach the spans in their text.
     */
    private void setupLinks() {
        TextView title = titleView;
        TextView summary = summaryView;
        titleAdapter = adapter.next();
        summaryAdapter = adapter.next();
        bindText(title, titleAdapter.promoter);
        bindText(summary, summaryAdapter.promoter);
        title.setLinksClickable(true);
        summary.setLinksClickable(true);
        if (title.getLinksClickable()) {
            title.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (summary.getLinksClickable()) {
            summary.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * When the out animation ends, getCurrentView is the view just flipped in, so the other one is
     * refilled and its entry reported; e.g. setupLinks bound entries 1 and 2, the first flip shows
     * the summary, and the title receives entry 3.
     */
    protected void switchAd() {
        TextView viewToStage = (TextView) flipper.getCurrentView();
        AdRotator.Entry entry = adapter.next();
        // A null current view falls to the else branch and refills the title.
        if ((viewToStage != null) && (viewToStage == titleView)) {
            this.bindText(this.summaryView, entry.promoter);
            this.summaryAdapter = entry;
        } else {
            this.bindText(titleView, entry.promoter);
            this.titleAdapter = entry;
        }
        ReportRequestBuilder builder = new ReportRequestBuilder(context);
        ReportRequest request = builder.setOffset(0).setLimit(0)
                .setPageSize(0).setTimeConsuming(dataService.getTimeConsuming())
                .setDisplayType(displayMode).setPromoters(new PromoterInfo[] {entry.promoter})
                .setSlotId(dataService.slot_id).setSessionId(dataService.sessionId).build();
        XpReportClient client = new XpReportClient(context);
        client.sendAsync(request, null);
    }
}
