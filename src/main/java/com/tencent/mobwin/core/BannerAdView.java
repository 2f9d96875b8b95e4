/*
 * Runs one ad banner through a cycle kept on its handlers. Attaching triggers activation or a
 * launch report while reported is false, then requestAd. handleAdResponse takes the reply and
 * either fetches pictures or switches at once, and showAdView builds a BannerView for the current
 * ad. scheduleRefresh keeps at most one pending request, delayed by refreshInterval, and schedules
 * nothing while paused or detached. Failures fall back to the ad already shown, or to the default
 * ad when none has been shown. Static fields such as guid, settings and the flags are shared by
 * every banner in the process.
 */
package com.tencent.mobwin.core;

import MileRio.ADInfo;
import MileRio.AD_TYPE;
import MileRio.BannerInfo;
import MileRio.ResGetAD;
import MileRio.SettingVersions;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.mobwin.core.ad.AdBannerConfig;
import com.tencent.mobwin.core.ad.AdData;
import com.tencent.mobwin.core.ad.AdReport;
import com.tencent.mobwin.core.ad.AdStats;
import com.tencent.mobwin.core.ad.DeviceInfo;
import com.tencent.mobwin.core.view.BannerView;
import com.tencent.mobwin.utils.AppUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * 广告条: the view a host puts in its layout. Once attached it activates the app on its first
 * run (or reports the launch), then asks the ad server for an ad, shows it and asks for the next
 * one after the refresh interval. A tap acts as the ad's click kind says.
 */
public class BannerAdView extends RelativeLayout {
	/** 正在下载应用, so a second download does not start */
	static boolean downloading = false;
	/** 服务器的调试开关 */
	static boolean testMode = false;
	/** 本次运行已上报启动 */
	static boolean reported = false;
	/**
	 * init refills this from the stored settings.
	 */
	static SettingVersions settingVersions = new SettingVersions();
	static AnimationType transitionType = AnimationType.PUSH;
	static String guid = "";
	static final SettingsStore settings = new SettingsStore();
	/**
	 * init replaces this with the server from the manifest, and getDefaultUrl returns it.
	 */
	private static String defaultUrl = "http://adserver.example/";

	final MessageHandler adHandler = new MessageHandler(this);
	/** 设备事件 (a call's state): the rotation goes on from there. */
	final Handler callStateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			AdLog.logVerbose("AdModel", "call state " + msg.obj);
			scheduleRefresh();
		}
	};
	/** 1: 请求下一条广告; 2: 恢复轮播 */
	final Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				requestAd();
			} else if (msg.what == 2) {
				scheduleRefresh();
			}
		}
	};
	AdReport adReport;
	AdRequestSender adRequester = new AdRequestSender();
	BannerInfo bannerInfo;
	AdData currentAdData;
	AdData pendingAdData;
	/**
	 * Starts true so nothing is requested or scheduled before the first attach.
	 */
	boolean detached = true;
	boolean downloadDialogShown = false;
	ContentObserver smsObserver = new SmsObserver(this, adHandler);
	TouchFeedbackListener touchListener = new TouchFeedbackListener(this);
	AdClickListener clickListener = new AdClickListener(this);
	/** 当前广告条 (a BannerView) */
	View currentAdView;
	/** 广告条容器 */
	View adView;
	private AdBannerConfig config = new AdBannerConfig(null);
	private AdData shownAdData;
	/**
	 * In milliseconds. applySettings may replace it.
	 */
	private long refreshInterval = 30000;
	private boolean paused = false;
	/**
	 * Uptime of the last getAd, used for the report's cost time.
	 */
	private long requestTime;
	/**
	 * Uptime when a new ad was first shown. Showing the same ad again does not reset it.
	 */
	private long shownTime;

	public BannerAdView(Context context) {
		super(context);
		init(context);
	}

	public BannerAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Every construction reads the server, the stored GUID and the settings again, overwriting
		// the shared statics.
		defaultUrl = AdRequestSender.serverUrl(context);
		bannerInfo = new BannerInfo((short) AppUtils.getMinScreenSize(context),
				(short) AppUtils.getBannerHeight(context));
		adView = new FrameLayout(context);
		addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		guid = GuidStore.loadGuid(context);
		settings.load(context);
		settingVersions = new SettingVersions(settings.getSysSettingsVersion(), settings.getAppSettingsVersion());
	}

	/** 广告服务器地址 */
	static String getDefaultUrl() {
		return defaultUrl;
	}

	static boolean isTestMode() {
		return testMode;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is always bannerInfo.height, whatever the parent asks; the width follows the
		// parent.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(bannerInfo.height, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		detached = false;
		applySettings();
		// A new install is activated; otherwise the launch is reported. Either happens only while
		// reported is false.
		if (!reported) {
			if (!AdStats.isActivated(getContext())) {
				adRequester.activate(getContext(), "http://adserver.example/", adHandler);
			} else {
				adRequester.reportAppLaunch(getContext(), "http://adserver.example/", settings.getAppSettingsVersion(),
						settings.getSysSettingsVersion(), adHandler);
			}
		}
		requestAd();
	}

	@Override
	protected void onDetachedFromWindow() {
		detached = true;
		// Drops both pending request and resume messages so a detached banner stops requesting.
		refreshHandler.removeCallbacksAndMessages(null);
		if (currentAdView instanceof BannerView) {
			((BannerView) currentAdView).cancelSwitch();
		}
		super.onDetachedFromWindow();
	}

	void requestAd() {
		if (detached) {
			return;
		}
		// Removes any pending timed request so this call and the timer do not both ask.
		refreshHandler.removeMessages(1);
		requestTime = SystemClock.uptimeMillis();
		adRequester.getAd(getContext(), "http://adserver.example/", bannerInfo,
				adReport == null ? "" : adReport.sid, adHandler);
	}

	/** 应用设置: the banner colours, the refresh interval and the art the server names. */
	void applySettings() {
		config = new AdBannerConfig(settings.appSettings == null ? null : settings.appSettings.colorsSetting);
		if (settings.appSettings != null && settings.appSettings.refreshInterval > 0) {
			// The server gives seconds, with a floor of 10. For example, 5 gives 10000 ms and 45
			// gives 45000 ms. Zero or a negative value keeps the current interval.
			refreshInterval = Math.max(10, settings.appSettings.refreshInterval) * 1000L;
		}
		if (settings.sysSettings != null) {
			if (settings.sysSettings.bannerResMap != null) {
				for (Iterator<?> it = settings.sysSettings.bannerResMap.values().iterator(); it.hasNext();) {
					String url = String.valueOf(it.next());
					String name = android.net.Uri.parse(url).getLastPathSegment();
					// Each banner art URL is fetched, as type 3, only when its file name is not
					// yet cached.
					if (PictureManager.getInstance().getBitmap(name, PictureManager.BANNER) == null) {
						adRequester.fetchImage(getContext(), url, 3, adHandler);
					}
				}
			}
			AdRequestSender.fetchBrowserArt(getContext(), adHandler);
			// The clear interval comes in seconds and is passed on in milliseconds.
			MilerioStorage.expireStorage(settings.sysSettings.resClearInterval * 1000L, getContext());
		}
	}

	/** 点击前检查: a banner that is hidden or smaller than half its size takes no clicks. */
	void checkSize() {
		// Example: for a 480 by 75 banner, a width under 240 or a height under 37 throws, so
		// callers must be ready to catch it.
		if (getVisibility() != VISIBLE || getWidth() < bannerInfo.width / 2 || getHeight() < bannerInfo.height / 2) {
			throw new IllegalStateException("banner not shown at its size");
		}
	}

	void handleAdResponse(ResGetAD res) {
		if (res.ads == null || res.ads.isEmpty()) {
			handleErrorCode(-2);
			return;
		}
		// Only the first ad of the reply is used.
		ADInfo info = (ADInfo) res.ads.get(0);
		AdReport report = new AdReport();
		report.sid = res.sid == null ? "" : res.sid;
		report.adId = info.ad_id;
		// The previous ad id and sid become the new report's pre fields, so play reports chain
		// from ad to ad.
		if (adReport != null) {
			report.preAdId = adReport.adId;
			report.preSid = adReport.sid;
		}
		adReport = report;
		AdData data = new AdData();
		data.adInfo = info;
		currentAdData = data;
		pendingAdData = data;
		Map<?, ?> icons = settings.sysSettings == null ? null : settings.sysSettings.effectiveIcons;
		// The click-kind icon is keyed by the ad's click effect and fetched as type 1 when the
		// settings name one.
		if (icons != null && icons.get(info.ad_click_effective) != null) {
			adRequester.fetchImage(getContext(), String.valueOf(icons.get(info.ad_click_effective)), 1, adHandler);
		}
		// Picture and logo ads wait for their image (type 0). Text ads switch at once. Any other
		// type fails, with the type itself as the code.
		if (info.ad_type == AD_TYPE._PIC || info.ad_type == AD_TYPE._LOGO_WORDS) {
			adRequester.fetchImage(getContext(), info.ad_pic, 0, adHandler);
		} else if (info.ad_type == AD_TYPE._WORDS) {
			switchAd();
		} else {
			notifyFailed(info.ad_type);
		}
	}

	/** 请求失败: an empty banner shows the default ad; then the next request follows. */
	void handleErrorCode(int code) {
		AdLog.logVerbose("AdModel", "get ad failed: " + code);
		// Before anything has been shown, the default ad is switched in. After that, the shown ad
		// stays and only the next request is scheduled.
		if (shownAdData == null) {
			currentAdData = AdData.createDefaultAd();
			pendingAdData = currentAdData;
			switchAd();
		} else {
			scheduleRefresh();
		}
	}

	/** 11 GIF解码失败, 12 图片下载失败: the banner keeps the ad it shows. */
	void notifyFailed(int code) {
		AdLog.logVerbose("AdModel", "ad failed: " + code);
		if (shownAdData == null) {
			handleErrorCode(code);
		} else {
			// Both the current and the pending data fall back to the shown ad, so a later
			// showAdView redraws what is on screen.
			currentAdData = shownAdData;
			pendingAdData = shownAdData;
			scheduleRefresh();
		}
	}

	void pauseAd() {
		paused = true;
		// Only the request message is removed. A resume message (2) still arrives, but
		// scheduleRefresh does nothing while paused.
		refreshHandler.removeMessages(1);
	}

	void onDialogClosed() {
		paused = false;
		scheduleRefresh();
	}

	void scheduleRefresh() {
		if (!paused && !detached) {
			// Removing first keeps at most one request pending, so repeated calls restart the
			// delay instead of stacking requests.
			refreshHandler.removeMessages(1);
			refreshHandler.sendEmptyMessageDelayed(1, refreshInterval);
		}
	}

	/** 开始定位 */
	void registerSensor() {
		DeviceInfo.listen(getContext());
	}

	/** 重发上次失败的播放上报 */
	void reportPlayIfNeeded() {
		if (getContext().getSharedPreferences("milerio", Context.MODE_PRIVATE).getBoolean("REPORTADPLAYDATAFAILED", false)) {
			AdReport failed = AdReport.loadFailedReport(getContext());
			// The flag is cleared before the resend, so each stored failure is resent at most once
			// from here.
			getContext().getSharedPreferences("milerio", Context.MODE_PRIVATE).edit().putBoolean("REPORTADPLAYDATAFAILED", false).commit();
			if (failed != null) {
				adRequester.reportPlay(getContext(), "http://adserver.example/", failed, bannerInfo, adHandler);
			}
		}
	}

	/** 显示当前广告 */
	void showAdView() {
		if (currentAdData == null || currentAdData.adInfo == null) {
			return;
		}
		// A picture shows no art, and its banner's frames must not be let go while shown. An ad
		// whose picture has not come yet is not shown.
		int type = currentAdData.adInfo.ad_type;
		if (type == AD_TYPE._PIC && currentAdData == shownAdData && currentAdView != null
				|| (type == AD_TYPE._PIC || type == AD_TYPE._LOGO_WORDS) && currentAdData.imageBitmap == null
						&& currentAdData.frames == null) {
			return;
		}
		if (currentAdView instanceof BannerView) {
			((BannerView) currentAdView).cancelSwitch();
		}
		BannerView banner = new BannerView(getContext(), currentAdData, config, bannerInfo);
		banner.setMode(currentAdData.adInfo.ad_type);
		((FrameLayout) adView).removeAllViews();
		((FrameLayout) adView).addView(banner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		currentAdView = banner;
		if (shownAdData != currentAdData) {
			shownTime = SystemClock.uptimeMillis();
		}
		shownAdData = currentAdData;
	}

	/** 切换广告: the old ad leaves, the new one comes in, then taps work again. */
	void switchAd() {
		// Taps stay off for the whole animation. ListenerRestoreTask, run when the show animation
		// ends, puts them back.
		setOnTouchListener(null);
		setOnClickListener(null);
		AnimationCallbacks hide = new AnimationCallbacks(this);
		AnimationCallbacks show = new AnimationCallbacks(this);
		Animation[] animations = AdAnimations.getSwitchAnimations(this, hide, show, SwitchMode.SwitchAd);
		show.endAction = new ListenerRestoreTask(this);
		AnimationStartTask start = new AnimationStartTask(this, animations[1]);
		// With no hide animation or no view on screen, the show step is posted straight away.
		// Otherwise it runs when the hide animation ends.
		if (animations[0] != null && currentAdView != null) {
			hide.endAction = start;
			currentAdView.startAnimation(animations[0]);
		} else {
			post(start);
		}
	}

	/** 展示上报 */
	void reportAdView() {
		// Marked as reported even when nothing is sent, as for the default ad with id 0 or before
		// any reply.
		currentAdData.viewReported = true;
		if (currentAdData.adInfo.ad_id == 0 || adReport == null) {
			return;
		}
		AdStats.incrementViewCount(getContext(), String.valueOf(currentAdData.adInfo.ad_id));
		// Cost is the time in ms since the last request. Play time is whole seconds since the ad
		// was first shown, so 2500 ms gives 2.
		adReport.costMillSeconds = (int) (SystemClock.uptimeMillis() - requestTime);
		adReport.playingSeconds = (int) ((SystemClock.uptimeMillis() - shownTime) / 1000);
		adReport.timeStamp = AdRequestSender.timeStamp();
		adRequester.reportPlay(getContext(), "http://adserver.example/", adReport, bannerInfo, adHandler);
	}
}
