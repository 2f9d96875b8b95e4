/*
 * Keeps the dialog it was made with. Each tap calls startHideAnimation on that dialog again, with
 * no guard against repeated taps.
 */
package com.umeng.xp.view;

import android.view.View;

/**
 * Closes the dialog through the exit animation rather than dismissing it directly.
 */
class CloudCloseClickListener implements View.OnClickListener {
    final CloudDialog dialog;
    CloudCloseClickListener(CloudDialog cloudDialog) {
        dialog = cloudDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.startHideAnimation();
    }
}
