package com.tencent.mobwin.core.view;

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
 * message 1 every switchInterval milliseconds.
 */
public class BannerView extends RelativeLayout {
	private static final String TAG = "AdBanner";
	private Context context;
	private static final int MSG_SWITCH = 1;
	/**
	 * A shared counter gives every banner three distinct view ids for the RelativeLayout rules
	 * below.
	 */
	private static final AtomicInteger idGenerator = new AtomicInteger(520093696);
	/**
	 * Static, so changing it affects every banner. The value is in milliseconds (5.5 s).
	 */
	public static int switchInterval = 5500;
	private final int imageId = idGenerator.incrementAndGet();
	private final int textId = idGenerator.incrementAndGet();

	private final int logoId = idGenerator.incrementAndGet();
	AdData adData;

	/**
	 * setMode stores a value other than the one requested: mode 0 stores 1, mode 2 stores 0, and
	 * mode 1 leaves it unchanged.
	 */
	int currentMode = 0;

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

	public TextSwitcher createTextSwitcher(CharSequence text, int color,
			final int fontSize) {
		TextSwitcher textSwitcher = new TextSwitcher(getContext());

		textSwitcher.setFactory(new TextViewFactory(this, text, color, fontSize));

		return textSwitcher;
	}

	/**
	 * Uses the same message code that cancelSwitch removes.
	 */
	public void scheduleNextSwitch() {
		handler.sendEmptyMessageDelayed(1, switchInterval);
	}

	/**
	 * Always clears the children first. Mode 1 shows the static image if there is one, otherwise
	 * the animation frames, otherwise nothing, and schedules no switch. Any other mode leaves the
	 * banner empty.
	 */
	public void setMode(int mode) {
		removeAllViews();
		switch (mode) {
		case 0:
			currentMode = 1;
			buildTextLayout();
			scheduleNextSwitch();
			break;
		case 2:
			currentMode = 0;
			buildImageLayout();
			scheduleNextSwitch();
			break;
		case 1:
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
			handler.removeMessages(1);
	}

	/**
	 * Icon-plus-text layout. It dereferences config and adData.adInfo.ad_words without a null
	 * check.
	 */
	public void buildImageLayout() {
		Drawable background = new BitmapDrawable(BitmapUtils
				.createSolidBitmap(
						AppUtils.getMinScreenSize(getContext()),
						AppUtils.getDensityPercent(getContext()), config.backgroundColor,
						config.gradientColor));
		setBackgroundDrawable(background);

		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
		LayoutParams backgroundLayoutParams = new LayoutParams(-1, -1);

		ImageView ad_frame = new ImageView(getContext());
		Bitmap adFrameBmp = PictureManager.getInstance().getBitmap("banner_frame.png",
				1);

		ad_frame.setImageBitmap(adFrameBmp);
		ad_frame.setScaleType(ImageView.ScaleType.FIT_XY);

		addView(ad_frame, backgroundLayoutParams);

		int icon_edge = AppUtils.scaleByDensity(80, getContext());
		int icon_edge_border = AppUtils.scaleByDensity(82, getContext());
		int icon_edge_frame = AppUtils.scaleByDensity(83, getContext());
		LayoutParams imageLayoutParams = new LayoutParams(icon_edge_border, icon_edge_frame);
		// 15 is CENTER_VERTICAL and 9 is ALIGN_PARENT_LEFT.
		imageLayoutParams.addRule(15);
		imageLayoutParams.addRule(9);

		imageLayoutParams.leftMargin = AppUtils.scaleByDensity(12, getContext());
		imageLayoutParams.rightMargin = AppUtils.scaleByDensity(12, getContext());

		ImageView imageView = new ImageView(getContext());
		Bitmap shadowIcon = BitmapUtils.createShadowedBitmap(adData.imageBitmap,
				icon_edge);

		imageView.setImageDrawable(new BitmapDrawable(shadowIcon));

		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		imageView.setId(imageId);

		addView(imageView, imageLayoutParams);

		LayoutParams logoLayoutParams = new LayoutParams(-2, -2);
		// 11 is ALIGN_PARENT_RIGHT and 10 is ALIGN_PARENT_TOP.
		logoLayoutParams.addRule(11);
		logoLayoutParams.addRule(10);

		ImageView logoView = new ImageView(getContext());
		if (adData != null) {
			logoView.setImageBitmap(adData.logoBitmap);
		}
		logoView.setId(logoId);

		addView(logoView, logoLayoutParams);

		LayoutParams textLayoutParams = new LayoutParams(-2, -2);
		// 1 is RIGHT_OF and 0 is LEFT_OF. The text sits between the icon and the logo, so both ids
		// must be set before layout.
		textLayoutParams.addRule(1, imageId);
		textLayoutParams.addRule(0, logoId);

		textLayoutParams.topMargin = (AppUtils.scaleByDensity(18, getContext()));

		TextSwitcher ts = createTextSwitcher(
				adData.adInfo.ad_words.size() > 0 ? (CharSequence) adData.adInfo.ad_words
						.get(0) : null, config != null ? config.titleColor : 0,
				AppUtils.scaleByDensity(28, getContext()));

		Animation[] anims = AdAnimations.getSwitchAnimations(ts, null, null,
				SwitchMode.SwitchText);
		ts.setInAnimation(anims[1]);
		ts.setOutAnimation(anims[0]);

		// Only this switcher is kept in the field.
		this.textSwitcher = ts;

		addView(ts, textLayoutParams);
		addLogo();
	}

	public void buildSingleImage() {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(adData.imageBitmap);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams imageLayoutParams = new LayoutParams(-1, -1);
		addView(imageView, imageLayoutParams);
	}

	/**
	 * Two-line text layout. The title goes top-left, and the subtitle (rule 3, BELOW) goes under
	 * it. Both stay left of the logo.
	 */
	public void buildTextLayout() {
		Drawable background = new BitmapDrawable(BitmapUtils
				.createSolidBitmap(
						AppUtils.getMinScreenSize(getContext()),
						AppUtils.getDensityPercent(getContext()), config.backgroundColor,
						config.gradientColor));
		setBackgroundDrawable(background);
		LayoutParams backgroundLayoutParams = new LayoutParams(-1, -1);
		ImageView ad_frame = new ImageView(getContext());
		Bitmap adFrameBmp = PictureManager.getInstance().getBitmap(
				"banner_frame.png", 1);
		ad_frame.setImageBitmap(adFrameBmp);
		ad_frame.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(ad_frame, backgroundLayoutParams);
		LayoutParams logoLayoutParams = new LayoutParams(-2, -2);
		logoLayoutParams.addRule(11);
		logoLayoutParams.addRule(10);
		ImageView logoView = new ImageView(getContext());
		if (adData != null) {
			logoView.setImageBitmap(adData.logoBitmap);
		}
		logoView.setId(logoId);
		addView(logoView, logoLayoutParams);
		LayoutParams textLayoutParams = new LayoutParams(-2, -2);
		textLayoutParams.addRule(10);

		textLayoutParams.addRule(9);

		textLayoutParams.addRule(0, logoId);
		textLayoutParams.topMargin = (AppUtils.scaleByDensity(4, getContext()));

		textLayoutParams.leftMargin = AppUtils.scaleByDensity(24, getContext());

		// With no words, the title text is null.
		TextSwitcher textSwitcher = createTextSwitcher(
				(adData.adInfo.ad_words != null)
						&& (adData.adInfo.ad_words.size() > 0) ? (CharSequence) adData.adInfo.ad_words
						.get(0) : null, config != null ? config.titleColor : 0,
				AppUtils.scaleByDensity(34, getContext()));

		textSwitcher.setId(textId);

		addView(textSwitcher, textLayoutParams);

		LayoutParams textLayoutParams2 = new LayoutParams(-2, -2);
		textLayoutParams2.addRule(3, textId);

		textLayoutParams2.addRule(9);

		textLayoutParams2.addRule(0, logoId);
		textLayoutParams2.leftMargin = AppUtils.scaleByDensity(24, getContext());

		TextSwitcher ts = createTextSwitcher(
				(adData.adInfo.ad_words != null)
						&& (adData.adInfo.ad_words.size() > 1) ? (CharSequence) adData.adInfo.ad_words
						.get(1) : null, config != null ? config.subtitleColor : 0,
				AppUtils.scaleByDensity(24, getContext()));

		Animation[] anims = AdAnimations.getSwitchAnimations(ts, null, null,
				SwitchMode.SwitchText);
		ts.setInAnimation(anims[1]);
		ts.setOutAnimation(anims[0]);

		// In this layout the field keeps the subtitle switcher, not the title.
		this.textSwitcher = ts;

		addView(ts, textLayoutParams2);

		addLogo();
	}

	/**
	 * Platform logo in the bottom-right corner (12 is ALIGN_PARENT_BOTTOM). It is added last, so
	 * it draws above the earlier children.
	 */
	public void addLogo() {
		LayoutParams frameLayoutParams = new LayoutParams(-2, -2);
		frameLayoutParams.addRule(12);
		frameLayoutParams.addRule(11);
		ImageView adLogo = new ImageView(getContext());
		Bitmap adFrameLogo = PictureManager.getInstance().getBitmap(
				"milerioLogo.png", 1);
		adLogo.setImageBitmap(adFrameLogo);
		addView(adLogo, frameLayoutParams);
	}

	/**
	 * The animation plays once, starting as soon as it is built.
	 */
	public void buildAnimatedImage() {
		AniImageView aniImageView = new AniImageView(getContext());
		aniImageView.setFrames(adData.frames);
		aniImageView.setLooping(false);
		aniImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		aniImageView.start();
		LayoutParams aniParams = new LayoutParams(-1, -1);
		addView(aniImageView, aniParams);
	}

	/**
	 * Cancels pending switches before recycling the bitmaps. After this the banner and its AdData
	 * hold no images or ad info, so a later setMode would fail.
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
			adData.adInfo = null;
		}
		this.context = null;
		this.bannerInfo = null;
		this.adData = null;
	}
}
