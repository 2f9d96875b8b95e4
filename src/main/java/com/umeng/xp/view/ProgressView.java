/*
 * Wraps a layout that the constructor inflates once and can spin or hide the progress-image view
 * inside it. startSpinner makes that image visible and starts a linear rotation whose listener is
 * a SpinnerHideListener built with this object. stopSpinner sets the image to GONE. The
 * constructor throws when inflation fails or yields null, so every constructed instance has a root
 * view.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.umeng.xp.res.AnimationResolver;
import com.umeng.xp.res.ViewIdResolver;

public class ProgressView {
    private View rootView;

    private Context context;
    private int layoutId;

    public ProgressView(Context context, int layoutId) throws Exception {
        this.context = context;
        this.layoutId = layoutId;

        // inflate layout resource from layoutId
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            this.rootView = inflater.inflate(this.layoutId, null);
            // Inflation uses no parent. A null result becomes an exception naming the layout id,
            // and any inflation exception is rethrown to the caller.
            if (null == this.rootView) {
                throw new Exception("Failed to inflate " + this.layoutId);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public View getRootView() {
        return this.rootView;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.rootView.setOnClickListener(listener);
    }

    /**
     * Show the view whose id is <b>ViewIdResolver.progressImage(context)</b>
     * and start its animation; the view is hidden again when the animation ends.
     * 
     * @see AnimationResolver#rotate(Context)
     * @see ViewIdResolver#progressImage(Context)
     */
    public void startSpinner() {
        ImageView footerArrow = (ImageView) this.rootView.findViewById(ViewIdResolver.progressImage(context));

        if (null != footerArrow) {
            footerArrow.setVisibility(ImageView.VISIBLE);
            Animation upAnim = null;

            if (null == upAnim) {
                // A new Animation instance is loaded on each call, so setting its interpolator and
                // listener affects only this run.
                upAnim = AnimationUtils.loadAnimation(context, AnimationResolver.rotate(context));
            }

            upAnim.setInterpolator(new LinearInterpolator());

            // SpinnerHideListener calls stopSpinner when the animation ends.
            upAnim.setAnimationListener(new SpinnerHideListener(this));
            footerArrow.startAnimation(upAnim);
        }

    }

    void stopSpinner() {
        ImageView imageview = (ImageView) rootView.findViewById(ViewIdResolver.progressImage(this.context));
        // Does nothing if the layout has no view with the progress-image id.
        if (imageview != null) {
            imageview.setVisibility(View.GONE);
        }
    }

}
