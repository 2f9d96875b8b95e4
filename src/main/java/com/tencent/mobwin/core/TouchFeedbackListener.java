/*
 * Gives pressed feedback on the banner: on touch down the view dims to 60% and shakes, and on
 * release or cancel it fades back to full opacity over 100 ms. It never consumes the event, so the
 * click listener still receives the tap.
 */
package com.tencent.mobwin.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

class TouchFeedbackListener implements View.OnTouchListener {
    final BannerAdView owner;

    TouchFeedbackListener(BannerAdView host) {
        owner = host;
    }

    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // false lets each child keep its own interpolator, so the shake keeps its
            // CycleInterpolator; the dim takes 100 ms and the shake 300 ms, and fill-after holds
            // the 0.6 alpha until release.
            final AnimationSet as = new AnimationSet(false);
            final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.6f);
            alphaAnimation.setDuration(100);
            alphaAnimation.setFillAfter(true);

            as.addAnimation(alphaAnimation);
            as.addAnimation(AdAnimations.shake(v, null));
            as.setFillAfter(true);
            v.startAnimation(as);
        }

        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // restore the full opacity when the finger is lifted or the touch is cancelled
            final AnimationSet as = new AnimationSet(true);
            // Starting this set replaces the held dim, and fill-after keeps the end value of 1.0.
            final AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
            alphaAnimation.setDuration(100);
            as.setFillAfter(true);

            as.addAnimation(alphaAnimation);
            v.startAnimation(as);
        }
        // Returning false leaves the event unconsumed, so onClick still fires after the feedback.
        return false;
    }
}
