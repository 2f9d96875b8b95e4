/*
 * Click listener that moves the shared item list into a fresh list, empties the shared one, opens
 * the exchange list dialog with those promoters through the owner's manager, then forwards the
 * click to the manager's optional listener.
 */
package com.umeng.xp.view;

import android.view.View;
import android.widget.ImageView;

import com.umeng.xp.PromoterInfo;

import java.util.ArrayList;
import java.util.List;

class ReportingClickListener implements View.OnClickListener {

    final ImageCallbackListener owner;
    private final List items;
    private final ImageView image;

    ReportingClickListener(ImageCallbackListener owner, List items, ImageView image) {
        this.owner = owner;
        this.items = items;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        List<PromoterInfo> ads = new ArrayList();

        if (items != null && items.size() > 0) {
            ads.addAll(items);
            // Clearing the shared list means a second click passes an empty list.
            items.clear();
        }

        ExchangeListDialog.open(this.owner.manager.context, this.owner.manager.dataService, ads);
        if (this.owner.manager.clickListener != null) {
            this.owner.manager.clickListener.onClick(image);
        }
    }
}
