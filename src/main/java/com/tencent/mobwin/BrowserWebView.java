/*
 * A WebView for the ad browser that also reads its own touches: a quick horizontal swipe flips the
 * activity's album pages and redraws the page indicator. A press posts a message to show the close
 * button, and the release that follows starts a timer to hide it. The press-to-release state lives
 * in instance fields, while the close-button cycle uses two static flags on
 * MobinWINBrowserActivity shared with CloseTimerThread. It also owns the progress view that the
 * page and chrome clients toggle.
 */
package com.tencent.mobwin;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.tencent.mobwin.core.AdAnimations;
import com.tencent.mobwin.core.AdLog;
import com.tencent.mobwin.core.PictureManager;
import com.tencent.mobwin.core.view.ProgressBarView;
import com.tencent.mobwin.utils.BitmapUtils;

class BrowserWebView extends WebView {
    private boolean moved = false;
    Context context;
    float downX;
    long downTime;
    private ProgressBarView progressView;

    private float startY;
    private float startX;
    final MobinWINBrowserActivity activity;

    public BrowserWebView(MobinWINBrowserActivity activity,
        Context context) {

      super(context);
      this.activity = activity;
      this.context = context;
      // The progress view starts hidden; the page and chrome clients make it visible only while a
      // page is loading.
      progressView = new ProgressBarView(activity);
      Bitmap bitmap = activity.resources.getBitmap("process_bar.png", PictureManager.BROWSER);
      progressView.setImageBitmap(bitmap);
      progressView.setVisibility(View.GONE);
    }

    /**
     * Once a move passes 10 pixels from the press point on either axis, the result stays true for
     * the rest of the gesture because moved is or-ed in.
     */
    private boolean hasMoved(MotionEvent motionEvent) {
      return moved
          || Math.abs(motionEvent.getX() - startX) > 10
          || Math.abs(motionEvent.getY() - startY) > 10;
    }

    public ProgressBarView getProgressView() {
      return progressView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
      // The parent handles the event first, so scrolling and link taps still work; the swipe logic
      // below only adds to that.
      boolean superResult = super.onTouchEvent(motionEvent);
      boolean clickable = isClickable();
      if (clickable) {
        switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_MOVE:
          moved = hasMoved(motionEvent);
          break;
        case MotionEvent.ACTION_DOWN:
          startX = motionEvent.getX();
          startY = motionEvent.getY();
          downX = motionEvent.getX();
          downTime = motionEvent.getEventTime();
          moved = false;
          // With sFirstLaunch true and sInitialized false, one press posts 11 and flips both
          // flags, so later presses skip this. The next release sees the flipped state, clears
          // sInitialized and starts CloseTimerThread, which sets sFirstLaunch back after five
          // seconds.
          if (!MobinWINBrowserActivity.sInitialized && MobinWINBrowserActivity.sFirstLaunch) {
            Message msg = Message.obtain();
            msg.what = 11;
            activity.handler.sendMessage(msg);
            MobinWINBrowserActivity.sInitialized = true;
            MobinWINBrowserActivity.sFirstLaunch = false;
            AdLog.logError("CloseMessage", "SHOW");
          }

          break;
        case MotionEvent.ACTION_UP:
          
          float upX = motionEvent.getX();
          long timeUse = motionEvent.getEventTime();
          float dis = Math.abs(downX - upX);
          long timeSlip = timeUse - downTime;
          AdLog.logVerbose("Touch Event:", "Distance: " + dis
              + "px Time: " + timeSlip + "ms");

          float disY = Math.abs(motionEvent.getY() - startY);

          // A swipe counts only with vertical travel under 100 px, horizontal travel over 50 px
          // and a duration under 400 ms. For example, 80 px to the right in 250 ms with 30 px of
          // vertical drift shows the previous page.
          if (disY < 100.0) {
            // 左右滑动
            if (downX < upX && timeSlip < 400L
                && dis > 50.0F) {
              activity.viewFlipper.setInAnimation(AdAnimations
                  .slideInFromLeft());
              activity.viewFlipper.setOutAnimation(AdAnimations
                  .slideOutToRight());
              activity.viewFlipper.showPrevious();
              // The index wraps from 0 to albumCount - 1, as showPrevious wraps the flipper, so
              // the indicator stays in step with the page shown.
              if (activity.albumIndex == 0) {
                activity.albumIndex = activity.albumCount - 1;
              } else {
                activity.albumIndex--;
              }
              Bitmap indicatorBitmap = BitmapUtils
                  .createIndicatorBitmap(
                      75,
                      12,
                      activity.albumCount, activity.albumIndex,
                      activity);
              activity.indicatorView.setImageBitmap(indicatorBitmap);
              // refresh
              this.getProgressView().refreshDrawableState();
            }
            if (downX > upX && timeSlip < 400L
                && dis > 50.0F) {
              activity.viewFlipper.setInAnimation(AdAnimations
                  .slideInFromRight());
              activity.viewFlipper.setOutAnimation(AdAnimations
                  .slideOutToLeft());
              activity.viewFlipper.showNext();
              // The index wraps from the last page back to 0, in step with showNext.
              if (activity.albumIndex == activity.albumCount - 1) {
                activity.albumIndex = 0;
              } else {
                activity.albumIndex++;
              }
              Bitmap indicatorBitmap = BitmapUtils
                  .createIndicatorBitmap(
                      75,
                      12,
                      activity.albumCount, activity.albumIndex,
                      activity);
              activity.indicatorView.setImageBitmap(indicatorBitmap);
              // refresh
              this.getProgressView().refreshDrawableState();
            }
          }
          if (MobinWINBrowserActivity.sInitialized && !MobinWINBrowserActivity.sFirstLaunch) {
            MobinWINBrowserActivity.sInitialized = false;
            new CloseTimerThread(this).start();
          }

          break;
        default:
          break;
        }
      }
      // Returning true while clickable keeps this view receiving the rest of the gesture even when
      // the parent did not consume the event.
      return (superResult || clickable);
    }

  }
