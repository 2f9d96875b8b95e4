/*
 * Adds an indeterminate ProgressBar to the given group when built, hidden, with layout params that
 * centre it for that kind of group. show and hide toggle it, and onComplete hides it, so it can be
 * handed out as the callback for a finished load. All three change view visibility and so belong
 * on the main thread.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * 加载中: a spinning wheel in the middle of the group, shown until the data has come.
 */
class ProgressWheel implements CompletionCallback {
    private final ProgressBar wheel;

    ProgressWheel(Context context, ViewGroup group) {
        wheel = new ProgressBar(context);
        wheel.setIndeterminate(true);
        // It starts gone, so nothing spins until show() is called, even though the bar is already
        // in the group.
        wheel.setVisibility(View.GONE);
        ViewGroup.LayoutParams params;
        // Each group type expects its own LayoutParams subclass, so the centring rule is built to
        // match the parent.
        if (group instanceof RelativeLayout) {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            params = p;
        } else if (group instanceof LinearLayout) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // In a vertical LinearLayout this centres only across the axis. The wheel still takes
            // its place after the existing children.
            p.gravity = Gravity.CENTER;
            params = p;
        } else {
            // For any other group, FrameLayout params carry centre gravity. Whether they are kept
            // depends on the group.
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
        group.addView(wheel, params);
    }

    void show() {
        wheel.setVisibility(View.VISIBLE);
    }

    void hide() {
        wheel.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // Only hides the wheel. It stays in the group and show() can bring it back.
        hide();
    }
}
