/*
 * Fetches the first page of promoters through ExchangeDataService, then starts loading the entry's
 * picture; the listener runs on the main thread because requestDataAsyn posts its result there.
 */
package com.umeng.xp.common;

import android.content.Context;
import android.widget.ImageView;

import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.XpListenersCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载第一页推广数据, then the entry's picture. Callbacks run on the main thread.
 */
public class PromoterLoader {

	public interface Callback {
		void onLoaded(List<PromoterInfo> promoters);

		void onImageReady(ImageView image);

		void onError(int status);
	}

	public static void load(final Context context, ExchangeDataService dataService, final ImageView image,
			final String imageUrl, final Callback callback) {
		// With pagination off the request asks for page 1.
		dataService.pagination = false;
		dataService.requestDataAsyn(context, new XpListenersCenter.ExchangeDataRequestListener() {
			@Override
			public void dataReceived(int status, List<PromoterInfo> promoters) {
				// Status 0 means failure; any other status comes with a list, since parse never
				// returns null.
				if (status == 0) {
					callback.onError(status);
					return;
				}
				callback.onLoaded(new ArrayList<PromoterInfo>(promoters));
				if (image != null && imageUrl != null) {
					com.umeng.common.net.ImageLoader.loadImage(context, image, imageUrl, false);
				}
				// Called even when no image view or URL was given.
				callback.onImageReady(image);
			}
		});
	}
}
