/*
 * Opens the exchange list dialog from the landing image, with the manager's context and data
 * service and a null third argument.
 */
package com.umeng.xp.view;

import android.view.View;

class LandingClickListener implements View.OnClickListener {
    final LandingImageListener parent;
    LandingClickListener(LandingImageListener landingImageListener) {
        parent = landingImageListener;
    }
    @Override
    public void onClick(View v) {
        ExchangeListDialog.open(parent.manager.context, parent.manager.dataService, null);
    }
}
