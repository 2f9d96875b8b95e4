/*
 * On each MSG_SWITCH it shows the banner's next ad word and schedules the following switch, so the
 * words cycle until a check fails.
 */
package com.tencent.mobwin.core.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 文字切换: on MSG_SWITCH the banner's switcher shows the next of the ad's words.
 */
class SwitchHandler extends Handler {
	final BannerView view;

	SwitchHandler(BannerView bannerView) {
		view = bannerView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != BannerView.MSG_SWITCH || view.adData == null || view.adData.adInfo == null
				|| view.textSwitcher == null) {
			return;
		}
		List words = view.adData.adInfo.ad_words;
		// With fewer than two words there is nothing to switch to, and no further switch is
		// scheduled.
		if (words == null || words.size() < 2) {
			return;
		}
		// Wraps around: with three words, index 2 goes back to 0.
		view.currentWord = (view.currentWord + 1) % words.size();
		view.textSwitcher.setText((CharSequence) words.get(view.currentWord));
		view.scheduleNextSwitch();
	}
}
