/*
 * Plays a two-stage flip around the X axis: oldView turns from 0 to 90 degrees, and only when that
 * finishes is it hidden, newView shown and turned from -90 to 0 with an overshoot. Each stage
 * lasts the given time, so the whole flip takes twice that.
 */
package com.an.anble.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class AnimUtil {
    public static void FlipAnimatorXViewShow(final View oldView, final View newView, final long time) {
        final ObjectAnimator animIn = ObjectAnimator.ofFloat(oldView, "rotationX", new float[]{0.0f, 90.0f});
        final ObjectAnimator animOut = ObjectAnimator.ofFloat(newView, "rotationX", new float[]{-90.0f, 0.0f});
        animOut.setInterpolator(new OvershootInterpolator(2.0f));
        animIn.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            // The second stage starts here rather than beside the first, so both views are never
            // mid-turn at once.
            public void onAnimationEnd(Animator animation) {
                oldView.setVisibility(View.GONE);
                animOut.setDuration(time).start();
                newView.setVisibility(View.VISIBLE);
            }
        });
        animIn.setDuration(time).start();
    }
}
