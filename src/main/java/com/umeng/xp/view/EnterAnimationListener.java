/*
 * Applies only when no preloaded items were shown, that is when state is not 1: the progress
 * indicator appears as the enter animation starts, and data is requested through the dialog's data
 * listener once the animation ends.
 */
package com.umeng.xp.view;

import android.view.animation.Animation;

class EnterAnimationListener implements Animation.AnimationListener {
    final ExchangeListDialog dialog;

    EnterAnimationListener(ExchangeListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.dialog.state != 1) {
            this.dialog.dataService.requestDataAsyn(this.dialog.context, this.dialog.dataListener);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.dialog.state != 1) {
            this.dialog.progressView.show();
        }
    }
}
