package com.umeng.xp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.common.Log;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.res.AnimationResolver;
import com.umeng.xp.res.LayoutResolver;
import com.umeng.xp.res.ViewIdResolver;

/**
 * Translucent dialog that shows a URL in a WebView, with a loading icon and a cancel button.
 */
public class LandingWebViewDialog extends Dialog {
	Animation showAnimation;
	Context context;

	public LandingWebViewDialog(Context context, String url) {
		// The theme is chosen once, from ExchangeConstants.full_screen at construction; later
		// changes to that flag do not affect this dialog.
		super(context, ExchangeConstants.full_screen ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
				: android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;

		// The window is forced to fill the screen and be centered.
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.CENTER;
		this.getWindow().setAttributes(params);

		int layoutId = LayoutResolver.getLayoutId(context);
		RelativeLayout rl = (RelativeLayout) LayoutInflater.from(context)
				.inflate(layoutId, null);

		ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		this.getWindow().setContentView(rl, l);

		Log.debug(ExchangeConstants.LOG_TAG, url);
		// With a null url the layout is still shown, but no page loads and the cancel button gets
		// no listener.
		if (url != null) {
			// The icon is shown before loading starts, so the progress callback or the animation
			// end can hide it.
			showProgressIcon();

			WebView webView = (WebView) this
					.findViewById(ViewIdResolver.getWebViewId(this.context));

			webView.getSettings().setJavaScriptEnabled(true);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.setWebChromeClient(new ProgressChromeClient(this));
			webView.setWebViewClient(new ErrorWebViewClient(this));
			webView.setDownloadListener(new LandingDownloadListener(this));
			webView.loadUrl(url);

			this.findViewById(ViewIdResolver.getCancelId(this.context))
					.setOnClickListener(new CancelClickListener(this));
		}
	}

	/**
	 * The animation is loaded once and reused; each call replaces its interpolator and listener.
	 */
	private void showProgressIcon() {
		ImageView loadingView = (ImageView) this
				.findViewById(ViewIdResolver.getLoadingViewId(context));
		loadingView.setVisibility(View.VISIBLE);
		if (showAnimation == null) {
			showAnimation = AnimationUtils.loadAnimation(context, AnimationResolver.getShowAnimationId(context));
		}

		showAnimation.setInterpolator(new LinearInterpolator());
		showAnimation.setAnimationListener(new HideAnimationListener(this));
		loadingView.startAnimation(showAnimation);

	}

	/**
	 * Called both when the animation ends and when the page finishes loading; calling it twice is
	 * harmless.
	 */
	final void hideProgressIcon() {
		ImageView loadingView = (ImageView) this
				.findViewById(ViewIdResolver.getLoadingViewId(context));
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
	}

}
