/*
 * Restyles a list row's action button to match the action chosen for its item: browse, download,
 * open and phone each get their own background drawable. The row must contain the action-button
 * id, since the found view is used without a null check. A type outside these four leaves the
 * background unchanged.
 */
package com.umeng.xp.view;

import android.view.View;

import com.umeng.xp.controller.XpListenersCenter;
import com.umeng.xp.res.DrawableResolver;
import com.umeng.xp.res.ViewIdResolver;

class FitTypeListener implements XpListenersCenter.AdapterListener {
    final ExchangeListDialog dialog;
    FitTypeListener(ExchangeListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFitType(View item, XpListenersCenter.FitType type) {
        View v = item.findViewById(ViewIdResolver.actionButton(this.dialog.context));
        switch (type) {
            case BROWSE:
                v.setBackgroundResource(DrawableResolver.browseButton(this.dialog.context));
                break;
            case DOWNLOAD:
                v.setBackgroundResource(DrawableResolver.downloadButton(this.dialog.context));
                break;
            case OPEN:
                v.setBackgroundResource(DrawableResolver.openButton(this.dialog.context));
                break;
            case PHONE:
                v.setBackgroundResource(DrawableResolver.phoneButton(this.dialog.context));
                break;
        }
    }
}
