/*
 * Rows use this listener with showDetail turned on. Everything else is inherited.
 */
package com.umeng.xp.view;

import com.umeng.xp.PromoterInfo;

/**
 * 行点击: shows the app's details before a download.
 */
class ItemClickListener extends ActionClickListener {

    ItemClickListener(ExchangeListAdapter adapter, PromoterInfo promoter, int position) {
        super(adapter, promoter, position);
        // This is set after super() because the base field starts as false. ClickHandler reads it
        // on each click.
        showDetail = true;
    }
}
