/*
 * When the back-to-top footer is clicked, returns the dialog's list to its first row after any
 * header view.
 */
package com.umeng.xp.view;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final NextPageListener pageListener;
    ScrollToTopClickListener(NextPageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onClick(View v) {
        pageListener.scrollListener.dialog.listView.setSelectionAfterHeaderView();
    }
}
