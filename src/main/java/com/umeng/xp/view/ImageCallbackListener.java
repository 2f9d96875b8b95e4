/*
 * Reacts to promoter loading for an ImageView owned by ExchangeViewManager. The view is made
 * visible only when at least one promoter arrived. A ReportingClickListener that carries the
 * loaded list is attached in every case. The image-ready and error callbacks do nothing.
 */
package com.umeng.xp.view;

import android.view.View;
import android.widget.ImageView;

import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.PromoterLoader;

import java.util.List;

class ImageCallbackListener implements PromoterLoader.Callback {
    final ExchangeViewManager manager;
    private final ImageView imageView;
    ImageCallbackListener(ExchangeViewManager exchangeViewManager, ImageView imageView) {
        manager = exchangeViewManager;
        this.imageView = imageView;
    }

    @Override
    public void onLoaded(List<PromoterInfo> infos) {
        if (infos != null && infos.size() > 0) {
            imageView.setVisibility(View.VISIBLE);
        }

        View.OnClickListener listener = new ReportingClickListener(this, infos, imageView);
        imageView.setOnClickListener(listener);
    }

    @Override
    public void onImageReady(ImageView imageView) {

    }

    @Override
    public void onError(int errorCode) {
    }
}
