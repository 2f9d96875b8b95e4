/*
 * Forwards animation start and end to the two Runnables by posting them on the owning
 * BannerAdView, so they run later from the view's message queue rather than inside the animation
 * callback. A null Runnable makes that event a no-op, and repeats are ignored. The public fields
 * can be reassigned between animations.
 */
package com.tencent.mobwin.core;

import android.view.animation.Animation;

class AnimationCallbacks implements Animation.AnimationListener {

    public Runnable startAction;
    public Runnable endAction;
    final BannerAdView owner;

    AnimationCallbacks(BannerAdView host) {
        this.owner = host;
    }

    public void onAnimationEnd(Animation animation) {
        if (endAction != null) {
            owner.post(endAction);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        if (startAction != null) {
            owner.post(startAction);
        }
    }
}
