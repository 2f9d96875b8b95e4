/*
 * Lists the two switch modes: switching the ad and switching text.
 */
package com.tencent.mobwin.core;

public enum SwitchMode {

	/** 广告切换 */
	SwitchAd,

	/** 文本切换 */
	SwitchText,
}
