/*
 * A Gallery that tracks whether a finger is on it by watching touch events as they are dispatched.
 * isTouch reports that state so other code can check whether the user is holding the gallery.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 图片画廊: knows whether a finger is on it.
 */
public class UGallery extends Gallery {
    private boolean touch = false;

    public UGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The masked action turns extra fingers into POINTER_DOWN or POINTER_UP, so only the first
        // finger down and the last finger up change the flag.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touch = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // CANCEL clears the flag as well. Without it, a gesture taken over by a parent would
            // leave the flag set to true.
            touch = false;
        }
        // The flag is updated before the gallery handles the event, so code reached from that
        // handling already sees the new value.
        return super.dispatchTouchEvent(event);
    }

    public boolean isTouch() {
        return touch;
    }
}
