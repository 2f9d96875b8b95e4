/*
 * Adds nothing to ListPageAdapter. Every argument is passed through unchanged, so the embedded
 * list copies its items and attaches itself to the given ListView exactly as the paged list does.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.widget.ListView;

import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.ExchangeDataService;

import java.util.List;

/**
 * 嵌入列表的分页列表
 */
class EmbeddedListAdapter extends ListPageAdapter {

    EmbeddedListAdapter(ListView listView, Context context, int itemLayout, boolean hasHeader,
            List<PromoterInfo> items, int displayType, ExchangeDataService dataService) {
        super(listView, context, itemLayout, hasHeader, items, displayType, dataService);
    }
}
