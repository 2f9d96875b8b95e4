package com.umeng.xp.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.umeng.common.Log;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.net.ReportRequest;
import com.umeng.xp.net.XpReportClient;

class GallerySelectionListener implements AdapterView.OnItemSelectedListener {
	final GalleryView owner;

	GallerySelectionListener(GalleryView galleryView) {
		this.owner = galleryView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Stores the virtual position so scroll() continues from the page the user landed on.
		owner.currentPosition = position;
		Log.info(GalleryView.TAG, "onItemSelected pos=" + owner.currentPosition);
		int actualPos = owner.wrapPosition(position);
		ImageView v = owner.pointViews.get(actualPos);
		// Exactly one dot, the one for the current promoter, shows the selected image.
		for (ImageView iv : owner.pointViews) {
			if (v == iv) {
				iv.setImageResource(owner.resources.drawable("umeng_xp_point_selected"));
			} else {
				iv.setImageResource(owner.resources.drawable("umeng_xp_point_normal"));
			}
		}
		// Every selection, whether automatic or by the user, sends an async report for the
		// promoter now shown.
		ReportRequest request = new ReportRequest.Builder(owner.context)
				.setEventType(0).setSubType(0)
				.setPlatform(3)
				.setTimeConsuming(owner.dataService.getTimeConsuming())
				.setLayoutType(owner.dataService.layoutType)
				.setPromoters(new PromoterInfo[]{(owner.promoters.get(actualPos))})
				.setSlotId(owner.dataService.slot_id)
				.setSessionId(owner.dataService.sessionId).build();
		XpReportClient client = new XpReportClient(owner.context);
		client.sendAsync(request, null);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
