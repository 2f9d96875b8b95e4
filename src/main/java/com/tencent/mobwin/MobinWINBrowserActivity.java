/*
 * onCreate picks one of two layouts from the EFFECTIVE_TYPE extra. "_ALBUM" builds a web page for
 * each URL inside a ViewFlipper, gives each page a progress view, and adds an indicator image. Any
 * other value builds one JavaScript-enabled web view above a four-button toolbar and loads the
 * link from the ADINFO extra. Both modes keep their pages in viewFlipper and set progressBar.
 * startDownload and openInBrowser hand a URL to the system DownloadManager or to another app.
 */
package com.tencent.mobwin;

import MileRio.ADInfo;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.tencent.mobwin.core.AdRequestSender;
import com.tencent.mobwin.core.PictureManager;
import com.tencent.mobwin.utils.AppUtils;
import com.tencent.mobwin.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 内置浏览器: "_WWW" shows the ad's link with back, forward, reload and open-outside buttons;
 * "_ALBUM" shows the pages of the URL list, flipped by swipes, with a page indicator. The close
 * button shows on the first touch.
 */
public class MobinWINBrowserActivity extends Activity {
    static boolean sInitialized = false;
    static boolean sFirstLaunch = true;

    BrowserWebView webView;
    WebView currentAlbumView;
    RelativeLayout rootLayout;
    View closeButton;
    PictureManager resources;
    ADInfo adInfo;
    Handler handler = new ActivityMessageHandler(this);
    ViewFlipper viewFlipper;
    /**
     * The album page being shown, starting at the first; the indicator is drawn from it and from
     * albumCount.
     */
    int albumIndex = 0;
    int albumCount = 0;
    ImageView indicatorView;
    List<String> removedUrls = new ArrayList<String>();
    List<String> history = new ArrayList<String>();
    String currentUrl;
    View backButton;
    View forwardButton;
    View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = PictureManager.getInstance();
        AdRequestSender.fetchBrowserArt(this, handler);
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(Color.WHITE);
        setContentView(rootLayout);
        closeButton = button("关闭", new CloseClickListener(this));
        int barHeight = AppUtils.scaleByDensity(8, this);
        // A missing extra is not "_ALBUM", so it leads to the link layout.
        if ("_ALBUM".equals(getIntent().getStringExtra("EFFECTIVE_TYPE"))) {
            // The URL extra must be present in album mode, because the loop iterates over it
            // directly.
            List<String> urls = getIntent().getStringArrayListExtra("URL");
            viewFlipper = new ViewFlipper(this);
            rootLayout.addView(viewFlipper, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            for (String url : urls) {
                BrowserWebView page = new BrowserWebView(this, this);
                page.setClickable(true);
                page.setWebViewClient(new PageProgressClient(this));
                page.loadUrl(url);
                viewFlipper.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Each page's progress view is added to the root after the flipper, so it draws on
                // top of the pages; with no position rules, they all sit at the top edge.
                rootLayout.addView(page.getProgressView(),
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
                // The first URL's page is the one shown first, so its view and its progress bar
                // become current.
                if (currentAlbumView == null) {
                    currentAlbumView = page;
                    progressBar = page.getProgressView();
                }
            }
            albumCount = urls.size();
            indicatorView = new ImageView(this);
            // With an empty URL list, albumCount is 0 and no page is current.
            indicatorView.setImageBitmap(BitmapUtils.createIndicatorBitmap(75, 12, albumCount, albumIndex, this));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = AppUtils.scaleByDensity(12, this);
            rootLayout.addView(indicatorView, params);
        } else {
            adInfo = (ADInfo) getIntent().getSerializableExtra("ADINFO");
            // A link page has no album: its flipper holds the web view as its one page, so a swipe
            // shows that page again and redraws no dots.
            viewFlipper = new ViewFlipper(this);
            indicatorView = new ImageView(this);
            webView = new BrowserWebView(this, this);
            webView.setClickable(true);
            // JavaScript is turned on only in link mode; album pages keep the WebView default.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new NavigationWebViewClient(this));
            webView.setWebChromeClient(new ProgressChromeClient(this));
            webView.setDownloadListener(new DownloadStartListener(this));
            progressBar = webView.getProgressView();

            LinearLayout toolbar = new LinearLayout(this);
            // The toolbar needs an id because webParams places the flipper ABOVE it by that id;
            // without one, the page would run under the toolbar.
            toolbar.setId(View.generateViewId());
            toolbar.setBackgroundColor(0xff30343a);
            backButton = button("后退", new BackClickListener(this));
            forwardButton = button("前进", new ForwardClickListener(this));
            // Back and forward start disabled, since nothing has been visited yet.
            backButton.setEnabled(false);
            forwardButton.setEnabled(false);
            for (View v : new View[] { backButton, forwardButton, button("刷新", new ReloadClickListener(this)),
                    button("浏览器打开", new ExternalOpenClickListener(this)) }) {
                // Width 0 with weight 1 splits the toolbar's width equally among the four buttons.
                toolbar.addView(v, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayout.addView(toolbar, toolbarParams);
            RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            webParams.addRule(RelativeLayout.ABOVE, toolbar.getId());
            viewFlipper.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            rootLayout.addView(viewFlipper, webParams);
            // Added after the flipper, so the bar draws over the page.
            rootLayout.addView(progressBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    barHeight));
            // Without an ADINFO extra, the page stays blank.
            if (adInfo != null) {
                webView.loadUrl(adInfo.ad_link);
            }
        }
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    protected void onDestroy() {
        handler.sendEmptyMessage(18);
        handler.sendEmptyMessage(19);
        super.onDestroy();
    }

    /** 下载网页中的文件 */
    void startDownload(String url, Context context) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The file name is the URL's last path segment; String.valueOf turns a missing one
            // into the name "null".
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    String.valueOf(Uri.parse(url).getLastPathSegment()));
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (Exception e) {
            // Any failure, such as a non-HTTP URL that DownloadManager.Request refuses, is printed
            // and the download is dropped without notice.
            e.printStackTrace();
        }
    }

    /** 用系统浏览器打开 */
    static void openInBrowser(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity context start the intent; if no app handles the URL,
        // startActivity throws and nothing here catches it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
