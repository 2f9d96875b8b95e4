/*
 * Handles the first data response for a dialog opened without usable preloaded items. It always
 * hides the progress indicator; for a non-zero return code it filters the items and builds the
 * list through onItemsShown.
 */
package com.umeng.xp.view;

import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.XpListenersCenter;

import java.util.List;

class ExchangeDataListener implements XpListenersCenter.ExchangeDataRequestListener {
    final ExchangeListDialog dialog;
    ExchangeDataListener(ExchangeListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dataReceived(int returnCode, List<PromoterInfo> infos) {
        if (this.dialog.progressView != null) {
            this.dialog.progressView.hide();
        }

        if (returnCode != 0) {
            this.dialog.items = ExchangeListDialog.filterItems(this.dialog, infos);
            this.dialog.onItemsShown();
        }
    }
}
