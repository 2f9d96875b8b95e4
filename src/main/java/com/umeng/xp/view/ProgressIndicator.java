/*
 * The same wheel as ProgressWheel. Because it takes a RelativeLayout, the wheel is always centred
 * with CENTER_IN_PARENT.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 列表对话框的加载中
 */
class ProgressIndicator extends ProgressWheel {

    ProgressIndicator(Context context, RelativeLayout layout) {
        super(context, layout);
    }
}
