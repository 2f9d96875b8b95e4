/*
 * Click listener that opens the exchange list dialog with no preloaded promoters, then forwards
 * the click to the manager's optional click listener.
 */
package com.umeng.xp.view;

import android.view.View;
import android.widget.ImageView;

class DirectClickListener implements View.OnClickListener {

    private final ImageView image;
    final ExchangeViewManager manager;


    DirectClickListener(ExchangeViewManager manager, ImageView image) {
        this.manager = manager;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        ExchangeListDialog.open(this.manager.context, this.manager.dataService, null);

        if (this.manager.clickListener != null) {
            // The stored image is forwarded, not the clicked view v.
            this.manager.clickListener.onClick(image);
        }
    }

}
