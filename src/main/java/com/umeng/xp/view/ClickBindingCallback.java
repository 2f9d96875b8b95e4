/*
 * Image-load callback that attaches the stored click listener to the stored image only when
 * promoter data has loaded, so the image takes no clicks before then; image-ready and progress
 * events are ignored.
 */
package com.umeng.xp.view;

import android.view.View;
import android.widget.ImageView;

import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ImageLoader.ImageLoadCallback;

import java.util.List;

class ClickBindingCallback implements ImageLoadCallback {

    final ExchangeViewManager manager;
    private final ImageView image;
    private final View.OnClickListener listener;


    ClickBindingCallback(ExchangeViewManager manager, ImageView image, View.OnClickListener listener) {
        this.manager = manager;
        this.image = image;
        this.listener = listener;
    }

    @Override
    public void onImageReady(ImageView image) {

    }

    @Override
    public void onDataLoaded(List<PromoterInfo> ads) {
        // The loaded list itself is not read; only the arrival of data triggers the binding.
        image.setOnClickListener(listener);
    }

    @Override
    public void onProgress(int progress) {

    }

}
