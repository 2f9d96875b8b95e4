/*
 * Holds one context and data service and uses them to attach exchange features to a host's views.
 * It can add an entry image, a direct entry image, a landing icon added once data has been
 * requested, and a text banner. Each bind hands its view to a loader or callback object along with
 * this manager, and those objects read the package-private fields. Only addBanner keeps state
 * here: it records the parent that hideBanner later hides.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.xp.common.ImageLoader;
import com.umeng.xp.common.PromoterLoader;
import com.umeng.xp.controller.ExchangeDataService;

/**
 * 交换广告入口: ties a host's views to the exchange list. The list dialog, the embedded
 * container, the banner's text links, the gallery and the dialogs can also be opened directly.
 */
public class ExchangeViewManager {
    /**
     * Read by the listener and callback objects that receive this manager, so it must stay set for
     * as long as they live.
     */
    Context context;
    ExchangeDataService dataService;
    /** Told of a tap on an entry; may be null. */
    public View.OnClickListener clickListener;
    private ViewGroup bannerParent;

    public ExchangeViewManager(Context activity, ExchangeDataService dataService) {
        this.context = activity;
        this.dataService = dataService;
    }

    /** 入口图片: hidden until the first page has come; a tap opens the list with that page. */
    public void bindEntry(ImageView image) {
        // The image starts as gone. Showing it is left to the callback that receives the image.
        image.setVisibility(View.GONE);
        PromoterLoader.load(context, dataService, image, null, new ImageCallbackListener(this, image));
    }

    /** 直接入口: a tap opens the list, once the first page has come. */
    public void bindDirectEntry(ImageView image) {
        ImageLoader.load(context, dataService, image, null,
                new ClickBindingCallback(this, image, new DirectClickListener(this, image)));
    }

    /** 落地图标: an icon at the bottom of the layout that opens the list. */
    public void addLandingIcon(RelativeLayout layout) {
        // The request is asynchronous, so the icon appears only after the listener is told of the
        // data.
        dataService.requestDataAsyn(context, new LandingImageListener(this, layout));
    }

    /** 文字链: the banner in parent, hidden again after showMillis. */
    public FlipTextBanner addBanner(ViewGroup parent, int displayMode, int textSize, long showMillis) {
        // Only the most recent parent is kept. After two calls, hideBanner hides only the second
        // parent and the first stays visible.
        bannerParent = parent;
        FlipTextBanner banner = new FlipTextBanner(context, parent, displayMode, textSize, dataService);
        // The delay counts from this call. For example, showMillis 5000 runs the hide task 5 s
        // later on the main thread, whether or not the banner has data yet.
        new Handler(Looper.getMainLooper()).postDelayed(new BannerHideTask(this), showMillis);
        return banner;
    }

    /**
     * Hides the whole parent group, not just the banner view. Before any addBanner it does
     * nothing.
     */
    void hideBanner() {
        if (bannerParent != null) {
            bannerParent.setVisibility(View.GONE);
        }
    }
}
