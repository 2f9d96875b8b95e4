/*
 * Builds the Android view animations a banner uses when it swaps content or is touched.
 * getSwitchAnimations is the main entry point and returns a pair: index 0 animates the outgoing
 * content and index 1 the incoming content. For ad switches it picks one of three effects at
 * random and records the choice in the static BannerAdView.transitionType. The private builders
 * all follow the same steps: construct the animation, set its duration from
 * TRANSITION_DURATION_MS, leave fill-after off so the view ends at its layout position, and attach
 * the caller's listener.
 */
package com.tencent.mobwin.core;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.tencent.mobwin.core.view.Flip3dAnimation;
import com.tencent.mobwin.utils.AppUtils;

import java.util.Random;

public class AdAnimations {
    /**
     * The private builders use this as their full length, while the four public slide helpers use
     * half of it (1000 / 2 = 500 ms).
     */
    public final static int TRANSITION_DURATION_MS = 1000;

    public final static int DEFAULT_DURATION_MS = 1000;

    /**
     * RELATIVE_TO_SELF with a toX of -1.0 moves the view exactly one of its own widths to the
     * left, whatever its size; Y stays fixed.
     */
    public static Animation slideOutToLeft() {
        Animation result = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        result.setDuration(TRANSITION_DURATION_MS / 2);
        result.setInterpolator(new AccelerateInterpolator());
        return result;
    }

    /**
     * Mirrors slideOutToLeft: the end offset is +1.0, one full view width to the right.
     */
    public static Animation slideOutToRight() {
        Animation result = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, +1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        result.setDuration(TRANSITION_DURATION_MS / 2);
        result.setInterpolator(new AccelerateInterpolator());
        return result;
    }

    /**
     * Starts one view width to the left (-1.0) and ends at rest; like the outgoing slides it uses
     * an accelerating interpolator, so it is fastest as it arrives.
     */
    public static Animation slideInFromLeft() {
        Animation result = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        result.setDuration(TRANSITION_DURATION_MS / 2);
        result.setInterpolator(new AccelerateInterpolator());
        return result;
    }

    /**
     * Starts one view width to the right (+1.0) and ends at its layout position over 500 ms.
     */
    public static Animation slideInFromRight() {
        Animation result = new TranslateAnimation(Animation.RELATIVE_TO_SELF, +1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        result.setDuration(TRANSITION_DURATION_MS / 2);
        result.setInterpolator(new AccelerateInterpolator());
        return result;
    }

    /**
     * Horizontal shake that leaves the view where it started, used for touch feedback together
     * with an alpha dim.
     */
    public static Animation shake(View view, Animation.AnimationListener animationListener) {
        final TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setAnimationListener(animationListener);
        animation.setDuration(300);
        // CycleInterpolator(2) yields sin(2·2π·t), so the 0→10 px translation swings between -10
        // and +10 px twice in 300 ms and returns to 0 at t = 1.
        animation.setInterpolator(new CycleInterpolator(2f));
        animation.setFillAfter(false);
        return animation;
    }

    /**
     * The pivot is given in absolute pixels: half the shorter screen side and half the banner
     * height, e.g. 480 and 75 give a pivot at (240, 37.5), so the content grows from 0 to full
     * size about the banner's centre.
     */
    private static Animation scaleIn(View v, Animation.AnimationListener listener, SwitchMode smode) {
        float x = AppUtils.getMinScreenSize(v.getContext()) / 2.0f;
        float y = AppUtils.getBannerHeight(v.getContext()) / 2.0f;
        ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1f,0.0f, 1f,x,y);
        if (smode == SwitchMode.SwitchAd) {
            scaleAnim.setDuration(TRANSITION_DURATION_MS);
        } else {
            scaleAnim.setDuration(TRANSITION_DURATION_MS);
        }
        scaleAnim.setFillAfter(false);
        // Decelerating, so the growth slows as it nears full size.
        scaleAnim.setInterpolator(new DecelerateInterpolator());
        scaleAnim.setAnimationListener(listener);
        return scaleAnim;
    }

    /**
     * Reverse of scaleIn about the same pivot; it accelerates, so it shrinks fastest at the end.
     */
    private static Animation scaleOut(View v, Animation.AnimationListener listener,  SwitchMode smode) {
        float x = AppUtils.getMinScreenSize(v.getContext()) / 2.0f;
        float y = AppUtils.getBannerHeight(v.getContext()) / 2.0f;
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0.0f, 1f, 0.0f,x,y);
        if (smode == SwitchMode.SwitchAd) {
            scaleAnim.setDuration(TRANSITION_DURATION_MS);
        } else {
            scaleAnim.setDuration(TRANSITION_DURATION_MS);
        }
        scaleAnim.setFillAfter(false);
        scaleAnim.setInterpolator(new AccelerateInterpolator());
        scaleAnim.setAnimationListener(listener);
        return scaleAnim;
    }

    private static Animation fadeIn(View v, Animation.AnimationListener listener, SwitchMode smode) {
        Animation fadinAnim = new AlphaAnimation(0.0f, 1.0f);
        fadinAnim.setInterpolator(new DecelerateInterpolator());
        // With fill disabled the alpha transform is dropped when the animation ends, and the
        // view's own opacity applies again.
        fadinAnim.setFillEnabled(false);
        fadinAnim.setFillAfter(false);
        if (smode == SwitchMode.SwitchAd) {
            fadinAnim.setDuration(TRANSITION_DURATION_MS);
        } else {
            fadinAnim.setDuration(TRANSITION_DURATION_MS);
        }
        fadinAnim.setAnimationListener(listener);
        return fadinAnim;
    }

    private static Animation fadeOut(View v, Animation.AnimationListener listener, SwitchMode smode) {
        // Dims to 30% rather than fully transparent. Because fill-after is off, the view jumps
        // back to full opacity once the animation finishes.
        Animation fadeoutAnim = new AlphaAnimation(1f, 0.3f);
        fadeoutAnim.setInterpolator(new DecelerateInterpolator());
        fadeoutAnim.setFillEnabled(false);
        fadeoutAnim.setFillAfter(false);
        if (smode == SwitchMode.SwitchAd) {
            fadeoutAnim.setDuration(TRANSITION_DURATION_MS);
        } else {
            fadeoutAnim.setDuration(TRANSITION_DURATION_MS);
        }
        fadeoutAnim.setAnimationListener(listener);
        return fadeoutAnim;
    }

    /**
     * In ad mode the distance is the view's current height in pixels, so a 75 px banner moves from
     * y = 0 to y = -75; a view not yet laid out has height 0 and will not move. Text mode always
     * uses a fixed 50 px.
     */
    private static Animation slideOutToTop(View v, Animation.AnimationListener listener, SwitchMode smode) {
        TranslateAnimation tAnim = null;
        if (smode == SwitchMode.SwitchAd) {
            tAnim = new TranslateAnimation(0,0, 0, -v.getHeight());
            tAnim.setDuration(TRANSITION_DURATION_MS);
        } else {
            tAnim = new TranslateAnimation(0,0, 0, -50);
            tAnim.setDuration(TRANSITION_DURATION_MS);
        }
        tAnim.setFillAfter(false);
        tAnim.setFillEnabled(false);
        tAnim.setAnimationListener(listener);
        return tAnim;
    }

    /**
     * Mirror of slideOutToTop: starts v.getHeight() pixels (or 50 px in text mode) below and ends
     * at rest, so pairing the two gives a push-up effect.
     */
    private static Animation slideInFromBottom(View v, Animation.AnimationListener listener, SwitchMode smode) {
        TranslateAnimation tAnim = null;
        if (smode == SwitchMode.SwitchAd) {
            tAnim = new TranslateAnimation(0,0, v.getHeight(), 0);
            tAnim.setDuration(TRANSITION_DURATION_MS);
        } else {
            tAnim = new TranslateAnimation(0,0, 50, 0);
            tAnim.setDuration(TRANSITION_DURATION_MS);
        }

        tAnim.setFillAfter(false);
        tAnim.setFillEnabled(false);
        tAnim.setAnimationListener(listener);
        return tAnim;
    }

    private static Animation slideInFromEdge(View v, Animation.AnimationListener listener, SwitchMode smode) {
        // Starts one full view width to the right, measured in pixels at call time, and
        // decelerates into place.
        TranslateAnimation tAnim = new TranslateAnimation(v.getWidth(), 0, 0, 0);
        if (smode == SwitchMode.SwitchAd) {
            tAnim.setDuration(TRANSITION_DURATION_MS);
        } else {
            tAnim.setDuration(TRANSITION_DURATION_MS);
        }
        tAnim.setFillAfter(false);
        tAnim.setFillEnabled(false);
        tAnim.setInterpolator(new DecelerateInterpolator());
        tAnim.setAnimationListener(listener);
        return tAnim;
    }


    private static Animation flipOut(View view, Animation.AnimationListener listener, SwitchMode smode) {
        // Uses the same centre point as the scale builders and passes 0 then 90 to
        // Flip3dAnimation.
        float x = AppUtils.getMinScreenSize(view.getContext()) / 2.0f;
        float y = AppUtils.getBannerHeight(view.getContext()) / 2.0f;
        Flip3dAnimation flipout = new Flip3dAnimation(0, 90, x , y , 0.0f, true);
        if (smode == SwitchMode.SwitchAd) {
            flipout.setDuration(TRANSITION_DURATION_MS);
        } else {
            flipout.setDuration(TRANSITION_DURATION_MS);
        }
        flipout.setFillAfter(false);
        flipout.setInterpolator(new AccelerateInterpolator());
        flipout.setAnimationListener(listener);
        return flipout;
    }

    private static Animation flipIn(View view, Animation.AnimationListener listener, SwitchMode smode) {
        float x = AppUtils.getMinScreenSize(view.getContext()) / 2.0f;
        float y = AppUtils.getBannerHeight(view.getContext()) / 2.0f;
        Flip3dAnimation flipin = null;
        if (smode == SwitchMode.SwitchAd) {
            // Passes 90 then 0, the reverse of flipOut's values, with the same centre point.
            flipin = new Flip3dAnimation(90, 0, x, y , 0.0f, false);
            flipin.setDuration(TRANSITION_DURATION_MS);
        } else {
            flipin = new Flip3dAnimation(90, 0, x, y , 0.0f, false);
            flipin.setDuration(TRANSITION_DURATION_MS);
        }

        flipin.setFillAfter(false);
        flipin.setInterpolator(new AccelerateInterpolator());
        flipin.setAnimationListener(listener);
        return flipin;
    }

    /**
     * Callers must accept a null at index 0, because the zoom and edge effects animate only the
     * incoming content. In text mode the incoming animation gets no listener, so hideCallback is
     * the only notification and showCallback is not used.
     */
    public static Animation[] getSwitchAnimations(View next, Animation.AnimationListener hideCallback, Animation.AnimationListener showCallback, SwitchMode smode) {
        Animation[] result = new Animation[2];


        if (smode == SwitchMode.SwitchText) {
            result[1] = slideInFromBottom(next, null, smode);
            result[0] = slideOutToTop(next, hideCallback, smode);
        } else {
            final Random r = new Random();
            // nextInt(3) returns 0, 1 or 2 with equal odds, choosing push, zoom or right-edge
            // entry.
            switch (r.nextInt(3)) {
                case 0:
                    result[1] = slideInFromBottom(next, showCallback, smode);
                    result[0] = slideOutToTop(next, hideCallback, smode);
                    // A static field, so it holds the last effect chosen by any banner, not just
                    // by this view.
                    BannerAdView.transitionType = AnimationType.PUSH;
                    break;
                case 1:
                    result[1] = scaleIn(next, showCallback, smode);
                    result[0] = null;
                    BannerAdView.transitionType = AnimationType.ZOOM;
                    break;
                case 2:
                    result[1] = slideInFromEdge(next, showCallback, smode);
                    result[0] = null;
                    BannerAdView.transitionType = AnimationType.RIGHTIN;
                    break;
                default:
                    result[0] = slideOutToTop(next, hideCallback, smode);
                    result[1] = slideInFromBottom(next, showCallback, smode);
                    BannerAdView.transitionType = AnimationType.PUSH;
                    break;
            }
        }
        return result;
    }
}
