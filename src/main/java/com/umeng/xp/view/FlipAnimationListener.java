/*
 * Listens to the banner's outgoing flip animation and, when it ends, has the banner refill the now
 * hidden view with the next ad.
 */
package com.umeng.xp.view;

import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener {
    final FlipTextBanner banner;

    FlipAnimationListener(FlipTextBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.banner.switchAd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
