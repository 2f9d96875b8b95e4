/*
 * Starts the dialog's exit animation when its close button is tapped; the dialog is dismissed once
 * that animation ends.
 */
package com.umeng.xp.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ExchangeListDialog dialog;
    CloseClickListener(ExchangeListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.animateOut();
    }
}
