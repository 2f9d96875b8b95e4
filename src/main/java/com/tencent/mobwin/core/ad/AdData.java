/*
 * Holds one ad's server record together with its decoded images and display and report flags;
 * createDefaultAd builds a fallback ad with id 0, type 0, two fixed text lines and no images.
 */
package com.tencent.mobwin.core.ad;

import MileRio.ADInfo;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class AdData {
	public ADInfo adInfo;

	/**
	 * Holds AniFrame entries, which BannerView casts back when it plays or recycles them.
	 */
	public ArrayList frames;
	public Bitmap imageBitmap;

	public Bitmap logoBitmap;

	public boolean hasLoaded = false;
	public boolean hasError = false;

	/** 短信点击已上报 */
	public boolean reported = false;
	/** 展示已上报 */
	public boolean viewReported = false;
	/** GIF原始数据, until its frames are built */
	public byte[] rawImage;

	/**
	 * 创建一个只含默认文字的广告
	 */
	public static AdData createDefaultAd() {
		ADInfo adInfo = new ADInfo();
		adInfo.ad_id = 0;
		adInfo.ad_type = 0;
		adInfo.ad_words = new ArrayList();
		adInfo.ad_words.add("MobWIN聚赢广告平台欢迎您");
		adInfo.ad_words.add("示例科技与您携手一起打造最优质的移动广告平台");
		AdData adData = new AdData();
		adData.adInfo = adInfo;
		return adData;
	}

}
