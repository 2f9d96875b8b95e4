/*
 * Tracks CloudDialog's closing animation: it marks the dialog as animating when the animation
 * starts and dismisses the dialog when it ends, so dismissal waits for the animation.
 */
package com.umeng.xp.view;

import android.view.animation.Animation;

class DialogAnimationListener implements Animation.AnimationListener {
    final CloudDialog dialog;
    DialogAnimationListener(CloudDialog cloudDialog) {
        dialog = cloudDialog;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        dialog.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.dismiss();
    }
}
