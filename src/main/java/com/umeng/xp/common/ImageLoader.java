/*
 * Adapts PromoterLoader to ImageLoadCallback, passing on the loaded data and the image view;
 * onProgress is never called from here.
 */
package com.umeng.xp.common;

import android.content.Context;
import android.widget.ImageView;

import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.ExchangeDataService;

import java.util.List;

/**
 * 入口图片加载: PromoterLoader with the callback an entry uses.
 */
public class ImageLoader {

	public interface ImageLoadCallback {
		void onImageReady(ImageView image);

		void onDataLoaded(List<PromoterInfo> ads);

		void onProgress(int progress);
	}

	public static void load(Context context, ExchangeDataService dataService, ImageView image, String imageUrl,
			final ImageLoadCallback callback) {
		PromoterLoader.load(context, dataService, image, imageUrl, new PromoterLoader.Callback() {
			@Override
			public void onLoaded(List<PromoterInfo> promoters) {
				callback.onDataLoaded(promoters);
			}

			@Override
			public void onImageReady(ImageView image) {
				callback.onImageReady(image);
			}

			// Errors are dropped, so on a failed request the callback hears nothing at all.
			@Override
			public void onError(int status) {
			}
		});
	}
}
