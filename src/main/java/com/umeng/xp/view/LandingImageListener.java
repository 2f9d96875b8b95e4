/*
 * When promoter data arrives, whatever the status or list, adds a landing image pinned to the
 * bottom of the given container that opens the exchange list dialog on tap. Each call adds another
 * image.
 */
package com.umeng.xp.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.common.net.ImageLoader;
import com.umeng.common.util.StringUtils;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.XpListenersCenter;
import com.umeng.xp.res.DrawableResolver;

import java.util.List;

class LandingImageListener implements XpListenersCenter.ExchangeDataRequestListener {
    final ExchangeViewManager manager;
    private final ViewGroup container;
    LandingImageListener(ExchangeViewManager exchangeViewManager, ViewGroup bottomContainer) {
        manager = exchangeViewManager;
        container = bottomContainer;
    }
    @Override
    public void dataReceived(int status, List<PromoterInfo> promoters) {
        ImageView landingImageView = new ImageView(manager.context);
        // The bundled landing icon is set first, so the view shows something before any remote
        // image replaces it; with an empty landing_image URL the icon stays.
        landingImageView.setImageResource(DrawableResolver.landingIcon(manager.context));
        landingImageView.setOnClickListener(new LandingClickListener(this));
        // The image keeps its natural size, and the RelativeLayout rule pins it to the container's
        // bottom edge.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container
                .addView(landingImageView, lp);

        if (!StringUtils.isEmpty(manager.dataService.landing_image)) {
            ImageLoader.loadImage(manager.context, landingImageView,
                    manager.dataService.landing_image, false);
        }
    }
}
