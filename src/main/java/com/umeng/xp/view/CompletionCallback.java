/*
 * A single callback for when loading finishes. ProgressWheel answers it by hiding its wheel.
 */
package com.umeng.xp.view;

/**
 * 完成回调
 */
interface CompletionCallback {
    void onComplete();
}
