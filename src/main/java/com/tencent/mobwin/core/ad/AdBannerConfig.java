/*
 * Turns the server's colour strings into ARGB ints for the banner, keeping the SDK defaults for
 * anything missing or unparsable. The background's alpha comes from a percent opacity. The
 * gradient colour is the background with each channel halved.
 */
package com.tencent.mobwin.core.ad;

import MileRio.AppColorsSetting;

import android.graphics.Color;

/**
 * 广告条颜色 (ARGB): the app's colours from the server, or the SDK's own when it says so.
 */
public class AdBannerConfig {
	public int backgroundColor = 0xff17375e;
	public int gradientColor = 0xff0b1c30;
	public int titleColor = 0xffffffff;
	public int subtitleColor = 0xffd0d8e0;

	public AdBannerConfig(AppColorsSetting colors) {
		// No colours, or a request for the SDK's own colours, keeps the defaults.
		if (colors == null || colors.isUseSDKDefault) {
			return;
		}
		titleColor = parse(colors.titleColor, titleColor);
		subtitleColor = parse(colors.wordsColor, subtitleColor);
		int background = parse(colors.bannerBgColor, backgroundColor);
		int alpha = Color.alpha(background);
		// Example: "50" gives 50 * 255 / 100 = 127, and "150" is clamped to 100 and gives 255. A
		// missing or bad value keeps the parsed colour's own alpha.
		try {
			// 不透明度, in percent
			alpha = Math.max(0, Math.min(100, Integer.parseInt(colors.bannerBgOpacity.trim()))) * 255 / 100;
		} catch (Exception e) {
		}
		backgroundColor = (alpha << 24) | (background & 0xffffff);
		// Example: a red channel of 0x80 becomes 0x40 in the gradient, with the same alpha as the
		// background.
		gradientColor = (alpha << 24) | ((Color.red(background) / 2) << 16) | ((Color.green(background) / 2) << 8)
				| (Color.blue(background) / 2);
	}

	private static int parse(String color, int def) {
		try {
			// Color.parseColor throws on null or bad input, and the catch keeps the default.
			return Color.parseColor(color);
		} catch (Exception e) {
			return def;
		}
	}
}
