/*
 * Builds one banner from an AdData and an AdBannerConfig. setMode picks a layout by ad type and
 * adds child views in drawing order. Both text layouts paint a gradient sized to the screen's
 * smaller side by the banner height and stretch a frame image over it. They also place the ad's
 * logo top-right, keep a TextSwitcher and currentWord for the switch messages, and start the
 * switch timer. release cancels the timer, recycles the ad's bitmaps and drops all references.
 */
package com.tencent.mobwin.core.view;

import MileRio.AD_TYPE;
import MileRio.BannerInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import com.tencent.mobwin.core.AdAnimations;
import com.tencent.mobwin.core.PictureManager;
import com.tencent.mobwin.core.SwitchMode;
import com.tencent.mobwin.core.ad.AdBannerConfig;
import com.tencent.mobwin.core.ad.AdData;
import com.tencent.mobwin.utils.AppUtils;
import com.tencent.mobwin.utils.BitmapUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Banner that lays out one AdData as text, icon plus text, or full image. Switches are posted as
 * MSG_SWITCH every switchInterval milliseconds.
 */
public class BannerView extends RelativeLayout {
	private static final String TAG = "AdBanner";
	private Context context;
	static final int MSG_SWITCH = 1;
	/**
	 * Shared by all banners; each new banner takes the next three ids, so RelativeLayout rules can
	 * refer to its image, text and logo children.
	 */
	private static final AtomicInteger idGenerator = new AtomicInteger(520093696);
	/**
	 * Static, so a change affects the switch delay of every banner scheduled afterwards.
	 */
	public static int switchInterval = 5500;
	private final int imageId = idGenerator.incrementAndGet();
	private final int textId = idGenerator.incrementAndGet();

	private final int logoId = idGenerator.incrementAndGet();
	AdData adData;

	/**
	 * The index of the word textSwitcher shows: the subtitle (1) in the text layout, the one line
	 * (0) in the icon-and-words layout.
	 */
	int currentWord = 0;

	TextSwitcher textSwitcher;
	private AdBannerConfig config;
	Handler handler = new SwitchHandler(this);
	private BannerInfo bannerInfo;

	public BannerView(Context context, AdData adData, AdBannerConfig config,
			BannerInfo bannerInfo) {
		super(context);
		this.context = context;
		this.adData = adData;
		this.config = config;
		this.bannerInfo = bannerInfo;
	}

	/**
	 * The factory gets the first text, colour and size; callers set any switch animations.
	 */
	public TextSwitcher createTextSwitcher(CharSequence text, int color,
			final int fontSize) {
		TextSwitcher textSwitcher = new TextSwitcher(getContext());

		textSwitcher.setFactory(new TextViewFactory(this, text, color, fontSize));

		return textSwitcher;
	}

	/**
	 * Each call queues another delayed message, and cancelSwitch removes all pending ones.
	 */
	public void scheduleNextSwitch() {
		handler.sendEmptyMessageDelayed(MSG_SWITCH, switchInterval);
	}

	/**
	 * Always clears the children first. A picture shows the static image if there is one, otherwise
	 * the animation frames, otherwise nothing, and schedules no switch. Any other ad type leaves the
	 * banner empty.
	 */
	public void setMode(int mode) {
		removeAllViews();
		switch (mode) {
		case AD_TYPE._WORDS:
			// Words 0 and 1 are already shown as title and subtitle, so switching continues from
			// index 1.
			currentWord = 1;
			buildTextLayout();
			scheduleNextSwitch();
			break;
		case AD_TYPE._LOGO_WORDS:
			// This layout shows only word 0 at first.
			currentWord = 0;
			buildImageLayout();
			scheduleNextSwitch();
			break;
		case AD_TYPE._PIC:
			// A static picture wins over animation frames when both are present.
			if (adData.imageBitmap != null) {
				buildSingleImage();
			} else {
				if (adData.frames == null)
					break;
				buildAnimatedImage();
			}
			break;
		}
	}

	public void cancelSwitch() {
		if (handler != null)
			handler.removeMessages(MSG_SWITCH);
	}

	public void buildImageLayout() {
		Drawable background = new BitmapDrawable(BitmapUtils
				.createSolidBitmap(
						AppUtils.getMinScreenSize(getContext()),
						AppUtils.getBannerHeight(getContext()), config.backgroundColor,
						config.gradientColor));
		setBackgroundDrawable(background);

		LayoutParams backgroundLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		ImageView ad_frame = new ImageView(getContext());
		Bitmap adFrameBmp = PictureManager.getInstance().getBitmap("banner_frame.png",
				PictureManager.BANNER);

		ad_frame.setImageBitmap(adFrameBmp);
		ad_frame.setScaleType(ImageView.ScaleType.FIT_XY);

		addView(ad_frame, backgroundLayoutParams);

		// The icon is scaled to 80 density units and sits in an 82 by 83 box, slightly larger than
		// the icon.
		int icon_edge = AppUtils.scaleByDensity(80, getContext());
		int icon_edge_border = AppUtils.scaleByDensity(82, getContext());
		int icon_edge_frame = AppUtils.scaleByDensity(83, getContext());
		LayoutParams imageLayoutParams = new LayoutParams(icon_edge_border, icon_edge_frame);
		imageLayoutParams.addRule(CENTER_VERTICAL);
		imageLayoutParams.addRule(ALIGN_PARENT_LEFT);

		imageLayoutParams.leftMargin = AppUtils.scaleByDensity(12, getContext());
		imageLayoutParams.rightMargin = AppUtils.scaleByDensity(12, getContext());

		ImageView imageView = new ImageView(getContext());
		// In this layout the ad's imageBitmap serves as the square icon.
		Bitmap shadowIcon = BitmapUtils.createShadowedBitmap(adData.imageBitmap,
				icon_edge);

		imageView.setImageDrawable(new BitmapDrawable(shadowIcon));

		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		imageView.setId(imageId);

		addView(imageView, imageLayoutParams);

		LayoutParams logoLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		logoLayoutParams.addRule(ALIGN_PARENT_RIGHT);
		logoLayoutParams.addRule(ALIGN_PARENT_TOP);

		ImageView logoView = new ImageView(getContext());
		if (adData != null) {
			logoView.setImageBitmap(adData.logoBitmap);
		}
		logoView.setId(logoId);

		addView(logoView, logoLayoutParams);

		LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The text sits between the icon and the logo, so both ids must be set before layout.
		textLayoutParams.addRule(RIGHT_OF, imageId);
		textLayoutParams.addRule(LEFT_OF, logoId);

		textLayoutParams.topMargin = (AppUtils.scaleByDensity(18, getContext()));

		// ad_words must be non-null here; an empty list starts the switcher with null text.
		TextSwitcher ts = createTextSwitcher(
				adData.adInfo.ad_words.size() > 0 ? (CharSequence) adData.adInfo.ad_words
						.get(0) : null, config != null ? config.titleColor : 0,
				AppUtils.scaleByDensity(28, getContext()));

		Animation[] anims = AdAnimations.getSwitchAnimations(ts, null, null,
				SwitchMode.SwitchText);
		ts.setInAnimation(anims[1]);
		ts.setOutAnimation(anims[0]);

		this.textSwitcher = ts;

		addView(ts, textLayoutParams);
		// Added after the text, so the platform logo draws on top.
		addLogo();
	}

	/**
	 * Fills the whole banner with the static picture, with no background, frame or logo.
	 */
	public void buildSingleImage() {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(adData.imageBitmap);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(imageView, imageLayoutParams);
	}

	/**
	 * Two-line text layout. The title goes top-left, and the subtitle goes under it. Both stay left
	 * of the logo.
	 */
	public void buildTextLayout() {
		Drawable background = new BitmapDrawable(BitmapUtils
				.createSolidBitmap(
						AppUtils.getMinScreenSize(getContext()),
						AppUtils.getBannerHeight(getContext()), config.backgroundColor,
						config.gradientColor));
		setBackgroundDrawable(background);
		LayoutParams backgroundLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView ad_frame = new ImageView(getContext());
		Bitmap adFrameBmp = PictureManager.getInstance().getBitmap(
				"banner_frame.png", PictureManager.BANNER);
		ad_frame.setImageBitmap(adFrameBmp);
		ad_frame.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(ad_frame, backgroundLayoutParams);
		LayoutParams logoLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		logoLayoutParams.addRule(ALIGN_PARENT_RIGHT);
		logoLayoutParams.addRule(ALIGN_PARENT_TOP);
		ImageView logoView = new ImageView(getContext());
		if (adData != null) {
			logoView.setImageBitmap(adData.logoBitmap);
		}
		logoView.setId(logoId);
		addView(logoView, logoLayoutParams);
		LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textLayoutParams.addRule(ALIGN_PARENT_TOP);

		textLayoutParams.addRule(ALIGN_PARENT_LEFT);

		textLayoutParams.addRule(LEFT_OF, logoId);
		textLayoutParams.topMargin = (AppUtils.scaleByDensity(4, getContext()));

		textLayoutParams.leftMargin = AppUtils.scaleByDensity(24, getContext());

		TextSwitcher textSwitcher = createTextSwitcher(
				(adData.adInfo.ad_words != null)
						&& (adData.adInfo.ad_words.size() > 0) ? (CharSequence) adData.adInfo.ad_words
						.get(0) : null, config != null ? config.titleColor : 0,
				AppUtils.scaleByDensity(34, getContext()));

		// The id lets the subtitle line be placed below this title.
		textSwitcher.setId(textId);

		addView(textSwitcher, textLayoutParams);

		LayoutParams textLayoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textLayoutParams2.addRule(BELOW, textId);

		textLayoutParams2.addRule(ALIGN_PARENT_LEFT);

		textLayoutParams2.addRule(LEFT_OF, logoId);
		textLayoutParams2.leftMargin = AppUtils.scaleByDensity(24, getContext());

		// Shows word 1, or null when there are fewer than two words. Only this lower switcher gets
		// animations and is stored in textSwitcher, so the title stays fixed while the subtitle
		// changes.
		TextSwitcher ts = createTextSwitcher(
				(adData.adInfo.ad_words != null)
						&& (adData.adInfo.ad_words.size() > 1) ? (CharSequence) adData.adInfo.ad_words
						.get(1) : null, config != null ? config.subtitleColor : 0,
				AppUtils.scaleByDensity(24, getContext()));

		Animation[] anims = AdAnimations.getSwitchAnimations(ts, null, null,
				SwitchMode.SwitchText);
		ts.setInAnimation(anims[1]);
		ts.setOutAnimation(anims[0]);

		this.textSwitcher = ts;

		addView(ts, textLayoutParams2);

		addLogo();
	}

	/**
	 * Platform logo in the bottom-right corner. It is added last, so it draws above the earlier
	 * children.
	 */
	public void addLogo() {
		LayoutParams frameLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		frameLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
		frameLayoutParams.addRule(ALIGN_PARENT_RIGHT);
		ImageView adLogo = new ImageView(getContext());
		Bitmap adFrameLogo = PictureManager.getInstance().getBitmap(
				"milerioLogo.png", PictureManager.BANNER);
		adLogo.setImageBitmap(adFrameLogo);
		addView(adLogo, frameLayoutParams);
	}

	/**
	 * Plays the ad's frames once and holds the last one, since looping is off. setFrames passes
	 * the same bitmaps to the view, which recycles them on detach.
	 */
	public void buildAnimatedImage() {
		AniImageView aniImageView = new AniImageView(getContext());
		aniImageView.setFrames(adData.frames);
		aniImageView.setLooping(false);
		aniImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		aniImageView.start();
		LayoutParams aniParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(aniImageView, aniParams);
	}

	/**
	 * Recycles the bitmaps inside the caller's AdData, so that object cannot be shown again. An
	 * exception while recycling frames is printed, and the rest of release still runs.
	 */
	public void release() {
		cancelSwitch();
		if (adData != null) {
			if (adData.imageBitmap != null) {
				adData.imageBitmap.recycle();
				adData.imageBitmap = null;
			}
			try {
				if (adData.frames != null) {
					for (int i = 0; i < adData.frames.size(); i++) {
						AniFrame aniFrame = (AniFrame) adData.frames.get(i);
						aniFrame.bitmap.recycle();
						aniFrame.bitmap = null;
					}
					adData.frames.clear();
					adData.frames = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (this.config != null) {
			this.config = null;
		}
		if (adData != null && adData.adInfo != null) {
			// Clearing adInfo affects every holder of this AdData, not only this view.
			adData.adInfo = null;
		}
		this.context = null;
		this.bannerInfo = null;
		this.adData = null;
	}
}
