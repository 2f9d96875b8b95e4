/*
 * Handles a tap on a row's button. It passes the promoter, its position and the adapter's context,
 * data service and display type to ClickHandler, then tells the adapter's list listener, if there
 * is one.
 */
package com.umeng.xp.view;

import android.view.View;

import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.ClickHandler;

/**
 * 行按钮点击
 */
class ActionClickListener implements View.OnClickListener {
    final ExchangeListAdapter adapter;
    private final PromoterInfo promoter;
    private final int position;
    /**
     * This is false for the row button. ItemClickListener sets it to true, and it is read on every
     * click.
     */
    boolean showDetail = false;

    ActionClickListener(ExchangeListAdapter adapter, PromoterInfo promoter, int position) {
        this.adapter = adapter;
        this.promoter = promoter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickHandler.handleClick(promoter, adapter.context, adapter.dataService, adapter.displayType, showDetail,
                position);
        // The listener is told after ClickHandler has run, and only when the adapter has one.
        if (adapter.clickListener != null) {
            adapter.clickListener.onClick(promoter, position);
        }
    }
}
