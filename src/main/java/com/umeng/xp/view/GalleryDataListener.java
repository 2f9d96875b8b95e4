package com.umeng.xp.view;

import com.umeng.common.Log;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ScrollThread;
import com.umeng.xp.controller.XpListenersCenter;

import java.util.List;

class GalleryDataListener implements XpListenersCenter.ExchangeDataRequestListener {
	final GalleryView owner;

	GalleryDataListener(GalleryView galleryView) {
		this.owner = galleryView;
	}

	@Override
	public void dataReceived(int status, List<PromoterInfo> promoters) {

		// Status 0, a null list and a list left empty by filtering all end on the error panel.
		if (status == 0) {
			Log.debug(ExchangeConstants.LOG_TAG, "failed to get request data");
			owner.showOnlyView(owner.errorView);
		} else {

			owner.promoters = promoters;

			if (owner.promoters == null) {
				owner.showOnlyView(owner.errorView);
			} else {
				this.owner.filterPromoters(owner.promoters);
				if (owner.promoters.size() == 0) {
					owner.showOnlyView(owner.errorView);
				} else {
					// Cap at 10 ads
					int i = owner.promoters.size();
					// Trims from the end down to 10 items. Example: 13 items → indices 12, 11, 10
					// are removed, leaving 0–9.
					if (i > 10) {
						for (i-- ; i > 9; i--) {
							owner.promoters.remove(i);
						}
					}
					owner.setupGallery();

					// Auto-scroll starts only when there is more than one promoter.
					if (owner.promoters.size() > 1 && this.owner.autoScroll) {
						this.owner.scrollThread = new ScrollThread(this.owner);
						this.owner.scrollThread.start();
					}
				}
			}
		}
	}
}
