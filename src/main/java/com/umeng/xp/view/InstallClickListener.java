/*
 * Handles the install button of AppInfoDialog. It builds a report request with action 3 and the
 * timing, session and slot data from the ExchangeDataService, then passes it with the promoter to
 * an InstallTask. It starts that task and cancels the dialog.
 */
package com.umeng.xp.view;

import android.view.View;

import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.net.InstallTask;
import com.umeng.xp.net.ReportRequest;

class InstallClickListener implements View.OnClickListener {
    final AppInfoDialog dialog;
    private final ExchangeDataService service;
    private final int position;
    private final PromoterInfo appInfo;
    InstallClickListener(AppInfoDialog appInfoDialog,
            ExchangeDataService dataService, int slot_id, PromoterInfo promoter) {
        dialog = appInfoDialog;
        service = dataService;
        // The slot id passed to the constructor is reported as the position, while setSlotId uses
        // the service's own slot_id.
        position = slot_id;
        appInfo = promoter;
    }
    @Override
    public void onClick(View v) {
        int reportType = dialog.getReportType(dialog.context);
        ReportRequest.ReportRequestBuilder requestBuilder = new ReportRequest.ReportRequestBuilder(
                dialog.context).setAction(3)
                .setTimeConsuming(service.getTimeConsuming())
                .setPosition(position)
                .setReportType(reportType)
                .setAdType(dialog.adType)
                .setPromoters(new PromoterInfo[]{appInfo}).setSlotId(service.slot_id)
                .setSessionId(service.sessionId);

        InstallTask task = new InstallTask(dialog.context,
                appInfo, requestBuilder);
        task.start();
        dialog.cancel();
    }
}
