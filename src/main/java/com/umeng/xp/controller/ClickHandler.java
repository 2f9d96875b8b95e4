/*
 * Handles a tap on a promoted item: it always reports the click first, then picks one outcome in
 * order. An installed app is launched, a tel: link opens the dialer, action types 2 to 4 open a
 * page dialog, and the rest show details when showDetail is set or otherwise start an InstallTask.
 */
package com.umeng.xp.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.common.DeviceUtil;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.net.InstallTask;
import com.umeng.xp.net.ReportRequest;
import com.umeng.xp.net.XpReportClient;
import com.umeng.xp.view.AppInfoDialog;
import com.umeng.xp.view.LandingWebViewDialog;

/**
 * 点击推广: reports the click, then opens the app if it is installed, dials a tel: link, shows a
 * page for the browse kinds, and otherwise shows the app's details or downloads it.
 */
public class ClickHandler {

	/**
	 * The same handling with position 0.
	 */
	public static void handleClick(PromoterInfo promoter, Context context, ExchangeDataService dataService,
			int displayType, boolean showDetail) {
		handleClick(promoter, context, dataService, displayType, showDetail, 0);
	}

	public static void handleClick(AdRotator.Entry entry, Context context, ExchangeDataService dataService,
			int displayType, boolean showDetail, int position) {
		handleClick(entry.promoter, context, dataService, displayType, showDetail, position);
	}

	public static void handleClick(PromoterInfo promoter, Context context, ExchangeDataService dataService,
			int displayType, boolean showDetail, int position) {
		// Action 1 is sent first with no listener, and the branch below runs whatever the report's
		// result.
		new XpReportClient(context).sendAsync(new ReportRequest.ReportRequestBuilder(context).setAction(1)
				.setPosition(position).setDisplayType(displayType)
				.setTimeConsuming(dataService.getTimeConsuming()).setPromoters(new PromoterInfo[] { promoter })
				.setSlotId(dataService.slot_id).setSessionId(dataService.sessionId).build(), null);
		Uri uri = promoter.url == null ? null : Uri.parse(promoter.url);
		// An installed package wins over every other case, even a tel: link.
		if (DeviceUtil.isAppInstalled(promoter.packageName, context)) {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(promoter.packageName);
			// A package with no launch activity makes the click do nothing further.
			if (launch != null) {
				start(context, launch);
			}
		} else if (uri != null && PromoterInfo.Scheme.TEL.toString().equalsIgnoreCase(uri.getScheme())) {
			start(context, new Intent(Intent.ACTION_DIAL, uri));
		} else if (promoter.actionType == 2 || promoter.actionType == 3 || promoter.actionType == 4) {
			new LandingWebViewDialog(context, promoter.url).show();
		} else if (showDetail) {
			new AppInfoDialog(context, promoter, displayType, position, dataService,
					android.R.style.Theme_Holo_Dialog_NoActionBar).show();
		} else {
			// InstallTask gets the builder, not a built request: action 3, report type 2, with the
			// display type as ad type.
			new InstallTask(context, promoter, new ReportRequest.ReportRequestBuilder(context).setAction(3)
					.setTimeConsuming(dataService.getTimeConsuming()).setPosition(position).setReportType(2)
					.setAdType(displayType).setPromoters(new PromoterInfo[] { promoter })
					.setSlotId(dataService.slot_id).setSessionId(dataService.sessionId)).start();
		}
	}

	/**
	 * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
	 * Android refuses it.
	 */
	static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
