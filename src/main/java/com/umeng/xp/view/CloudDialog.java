/*
 * Hosts a full-window translucent WebView browser with back, forward, reload and close controls
 * and a loading overlay. The constructor runs a fixed sequence: it resolves resource ids by name,
 * inflates and binds the views, configures the WebView, loads the animations, starts the show
 * animation and loads the URL. The helper classes in this package work on its package-private
 * fields: the web client toggles loadingView and calls updateNavButtons, the navigation listeners
 * drive webView, and DialogAnimationListener sets animating and dismisses the dialog after the
 * hide animation.
 */
package com.umeng.xp.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.umeng.common.StorageUtils;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.res.AnimationResolver;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CloudDialog extends Dialog {

    // Tag to denote this class in Log messages
    private static final String LOG_TAG = "umeng_xp_CloudDialog";
    private static final boolean ENABLED_FLAG = true;
    /**
     * WebView
     */
    WebView webView;
    /**
     * 加载页面
     */
    ProgressBar progressBar;
    /**
     * This overlay is shown while a page loads; CloudWebViewClient makes it visible when a page
     * starts and invisible when it finishes.
     */
    ViewGroup loadingView;

    private ImageView cancelButton;
    private ImageView refreshButton;
    private ImageView preButton;
    private ImageView nextButton;
    private ViewGroup webMainContainer;

    private Animation showAnimation;
    private Animation hideAnimation;

    Context context;
    /**
     * DialogAnimationListener sets this to true, and only hideAnimation carries that listener, so
     * it turns true once closing starts and stops dispatchKeyEvent from restarting the hide
     * animation.
     */
    boolean animating = false;

    public CloudDialog(Context context, String url) {
        // The full_screen flag picks a translucent theme with or without the status bar; both
        // themes drop the title bar.
        super(context, (ExchangeConstants.full_screen ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                : android.R.style.Theme_Translucent_NoTitleBar));
        this.context = context;

        // The window is stretched to fill the screen and centred, so the translucent dialog covers
        // the whole window instead of wrapping its content.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.height = android.view.ViewGroup.LayoutParams.FILL_PARENT;
        params.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;
        params.gravity = Gravity.CENTER;
        animating = false;
        getWindow().setAttributes(params);
        // Order matters: the ids resolved here feed initViews, the views it binds are used by
        // initWebView and the show animation, and initAnimations must run before startAnimation.
        bindViewIds();
        initViews();
        initWebView();
        initAnimations();
        webMainContainer.startAnimation(showAnimation);
        // The URL is loaded last, after the clients are attached, so the first page's start and
        // finish callbacks reach the overlay and the nav buttons.
        webView.loadUrl(url);
    }

    /**
     * Resolves a resource by type and name in the host app's package at run time. Example: type
     * "id" with a name that is not present gives 0, which becomes a RuntimeException, so a missing
     * resource fails while the dialog is being built.
     */
    public static int getResourceId(Context context, String type, String name) {
        Resources resource = context.getResources();
        String packageName = context.getPackageName();
        int id = resource.getIdentifier(name, type, packageName);
        if (id <= 0) {
            throw new RuntimeException("获取资源ID失败:(packageName=" + packageName
                    + " type=" + type + " name=" + name);
        } else {
            return id;
        }
    }

    /**
     * Enables the WebView application cache through reflection, so the code also runs where these
     * WebSettings methods do not exist; a NoSuchMethodException then skips the remaining calls.
     */
    private void configureAppCache(WebSettings webSetting) {
        try {
            Method setAppCacheEnabledMethod = WebSettings.class.getMethod("setAppCacheEnabled", boolean.class);
            setAppCacheEnabledMethod.invoke(webSetting, true);
            Method setAppCachePathMethod = WebSettings.class.getMethod("setAppCachePath", String.class);
            String cacheDirPath;
            // The cache goes under external storage when it is available and under the app's
            // private cache dir otherwise, with WEB_CACHE_NAME appended in both cases.
            if (StorageUtils.isExternalStorageAvailable()) {
                cacheDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + ExchangeConstants.WEB_CACHE_NAME;
            } else {
                cacheDirPath = context.getCacheDir().getAbsolutePath() + ExchangeConstants.WEB_CACHE_NAME;
            }
            File dir = new File(cacheDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            setAppCachePathMethod.invoke(webSetting, cacheDirPath);
            Method setAppCacheMaxSizeMethod = WebSettings.class.getMethod("setAppCacheMaxSize",
                    long.class);
            // The cache is capped at 1024 * 1024 bytes, which is 1 MiB.
            setAppCacheMaxSizeMethod.invoke(webSetting, 1024 * 1024);

        } catch (SecurityException e) {
            // Security, access and invocation failures are only logged; any reflective calls that
            // ran before the failure stay in effect.
            Log.e(LOG_TAG, "ClouldDialog DynamicSelectionSetting Error:" + e);
        } catch (NoSuchMethodException e) {
            // App cache methods are not available on this platform; skip
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (IllegalAccessException e) {
            Log.e(LOG_TAG, "ClouldDialog DynamicSelectionSetting Error:" + e);
        } catch (InvocationTargetException e) {
            Log.e(LOG_TAG, "ClouldDialog DynamicSelectionSetting Error:" + e);
        }

    }

    /**
     * Both animations last 600 ms; the show animation eases in and out, the hide animation only
     * accelerates, and only the hide animation ends in a dismiss.
     */
    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(context,
                AnimationResolver.enterAnimation(context));
        showAnimation.setDuration(600);
        showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnimation = AnimationUtils.loadAnimation(context,
                AnimationResolver.exitAnimation(context));
        hideAnimation.setDuration(600);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setAnimationListener(new DialogAnimationListener(this));
    }

    /**
     * 业务相关UI组件的id
     */
    private int layoutId;
    private int loadingViewId;
    private int webViewId;
    private int cancelId;
    private int refreshId;
    private int preId;
    private int nextId;
    private int webMainId;
    private int loadingProgressId;

    // 几个drawableid
    private int preDrawableId;
    private int preDisabledDrawableId;
    private int nextDrawableId;
    private int nextDisabledDrawableId;

    /**
     * 绑定业务相关的id
     */
    private void bindViewIds() {
        // Each lookup throws if its resource is absent, so a host app lacking any of these names
        // fails at construction.
        layoutId = getResourceId(context, "layout", "umeng_xp_clould_dialog");
        loadingViewId = getResourceId(context, "id", "umeng_xp_loading_view");
        webViewId = getResourceId(context, "id", "webView");
        cancelId = getResourceId(context, "id", "umeng_xp_cancel");
        refreshId = getResourceId(context, "id", "umeng_xp_reflesh");
        preId = getResourceId(context, "id", "umeng_xp_pre");
        nextId = getResourceId(context, "id", "umeng_xp_next");
        webMainId = getResourceId(context, "id", "umeng_xp_web_main");
        loadingProgressId = getResourceId(context, "id", "umeng_xp_loading_progress");

        preDrawableId = getResourceId(context, "drawable", "umeng_xp_pre");
        preDisabledDrawableId = getResourceId(context, "drawable", "umeng_xp_pre_no");
        nextDrawableId = getResourceId(context, "drawable", "umeng_xp_next");
        nextDisabledDrawableId = getResourceId(context, "drawable", "umeng_xp_next_no");
    }

    private void initViews() {
        setContentView(layoutId);
        loadingView = (ViewGroup) findViewById(loadingViewId);
        webView = (WebView) findViewById(webViewId);
        webMainContainer = (ViewGroup) findViewById(webMainId);
        progressBar = (ProgressBar) findViewById(loadingProgressId);
        cancelButton = (ImageView) findViewById(cancelId);
        cancelButton.setOnClickListener(new CloudCloseClickListener(this));
        refreshButton = (ImageView) findViewById(refreshId);
        refreshButton.setOnClickListener(new ReloadClickListener(this));
        preButton = (ImageView) findViewById(preId);
        preButton.setOnClickListener(new BackClickListener(this));
        nextButton = (ImageView) findViewById(nextId);
        nextButton.setOnClickListener(new ForwardClickListener(this));

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        // With LOAD_CACHE_ELSE_NETWORK, cached copies are served even when stale, and the network
        // is used only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        configureAppCache(webSettings);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new CloudProgressChromeClient(this));

        webView.setWebViewClient(new CloudWebViewClient(this));
        webView.setDownloadListener(new CloudDownloadListener(this));
    }

    /**
     * Runs after each finished page and sets each arrow to its enabled or disabled drawable, and
     * its clickability, from the WebView history. Example: on the first page, with no forward
     * history, both buttons show the disabled drawables and ignore taps.
     */
    protected void updateNavButtons() {

        if (webView.canGoBack()) {
            preButton.setImageResource(preDrawableId);
            preButton.setClickable(true);

        } else {
            preButton.setImageResource(preDisabledDrawableId);
            preButton.setClickable(false);
        }
        if (webView.canGoForward()) {
            nextButton.setImageResource(nextDrawableId);
            nextButton.setClickable(true);
        } else {
            nextButton.setImageResource(nextDisabledDrawableId);
            nextButton.setClickable(false);
        }
    }

    /**
     * This only starts the animation; the dialog is dismissed later, in
     * DialogAnimationListener.onAnimationEnd.
     */
    protected void startHideAnimation() {
        webMainContainer.startAnimation(hideAnimation);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key starts the closing animation instead of dismissing at once, and the event
        // is consumed; once animating is true, key events go to the default dialog handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShowing()
                && !animating) {
            startHideAnimation();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

}
