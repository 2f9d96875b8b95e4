/*
 * Cancels the app-info dialog passed to it whenever the view it is set on is tapped.
 */
package com.umeng.xp.view;

import android.view.View;

class AppInfoCancelClickListener implements View.OnClickListener {
    final AppInfoDialog dialog;
    AppInfoCancelClickListener(AppInfoDialog appInfoDialog) {
        dialog = appInfoDialog;
    }
    @Override
    public void onClick(View v) {
        // cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
