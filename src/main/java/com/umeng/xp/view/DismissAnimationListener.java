/*
 * Finishes the dialog's exit animation by dismissing it, then clears its dismissing flag so that a
 * later back press can start another exit animation.
 */
package com.umeng.xp.view;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final ExchangeListDialog dialog;
    DismissAnimationListener(ExchangeListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.dialog.dismiss();
        this.dialog.dismissing = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
