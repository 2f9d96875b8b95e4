/*
 * Groups the callback interfaces and the row-button kinds used by the exchange list. None of these
 * callbacks is called here, so when they fire and on which thread depends on their callers.
 */
package com.umeng.xp.controller;

import android.view.View;

import com.umeng.xp.PromoterInfo;

import java.util.List;

/**
 * 交换广告的回调
 */
public class XpListenersCenter {

	/** status 0 is a failure; otherwise promoters is a fresh list. */
	public interface ExchangeDataRequestListener {
		void dataReceived(int status, List<PromoterInfo> promoters);
	}

	/** 行按钮的样式 */
	public interface AdapterListener {
		void onFitType(View view, FitType type);
	}

	/**
	 * Each value names one kind of row button. AdapterListener.onFitType receives one of them
	 * together with the button's view.
	 */
	public enum FitType {
		OPEN, PHONE, BROWSE, DOWNLOAD
	}

	/** 列表项点击 */
	public interface ListClickListener {
		void onClick(PromoterInfo promoter, int position);
	}

	/** 列表加载完成 */
	public interface MoreFinishListener {
		void onMoreFinish();
	}

	/** 嵌入列表的数据请求 */
	public interface InitializeListener {
		void onStartRequestData(int type);

		void onReceived(int count);
	}
}
