/*
 * Copies the given items into a new list and sets itself as the ListView's adapter during
 * construction. addItems later adds whole pages through the base adapter.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.widget.ListView;

import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.ExchangeDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表: the rows of a list that grows by pages. It keeps its own copy of the items and sets
 * itself on the list.
 */
class ListPageAdapter extends ExchangeListAdapter {

    ListPageAdapter(ListView listView, Context context, int itemLayout, boolean hasHeader,
            List<PromoterInfo> items, int displayType, ExchangeDataService dataService) {
        // The copy means later changes to the caller's list are not seen. itemLayout is passed
        // twice, in both the base's layout slots.
        super(context, itemLayout, new ArrayList<PromoterInfo>(items), itemLayout, hasHeader, displayType,
                dataService);
        // The adapter is attached before the constructor returns, so building one replaces
        // whatever adapter the list had.
        listView.setAdapter(this);
    }

    void addItems(List<PromoterInfo> items) {
        // Adds the whole page through the base addAll, after the rows already held.
        addAll(items);
    }
}
