/*
 * Scrolls the paginated list back to its first data row. Selecting the header count skips any
 * header views; with one header, position 1 is selected.
 */
package com.umeng.xp.view;

import android.view.View;

class ScrollTopClickListener implements View.OnClickListener {
    final PageLoadListener pageListener;
    ScrollTopClickListener(PageLoadListener pageLoadListener) {
        pageListener = pageLoadListener;
    }
    @Override
    public void onClick(View v) {
        int headerCount = pageListener.scrollListener.owner.listView.getHeaderViewsCount();
        pageListener.scrollListener.owner.listView.setSelection(headerCount);
    }
}
