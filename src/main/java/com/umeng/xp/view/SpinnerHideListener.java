/*
 * Links the end of an Animation to ProgressView.stopSpinner. Start and repeat events do nothing.
 */
package com.umeng.xp.view;

import android.view.animation.Animation;

/**
 * Hides the spinner once a run of its rotation animation ends.
 */
class SpinnerHideListener implements Animation.AnimationListener {
    final ProgressView progressView;
    SpinnerHideListener(ProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        progressView.stopSpinner();
    }

    /**
     * Repeats are ignored, so with a repeating animation the spinner keeps going until the
     * animation reports its end.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
