/*
 * A QBadgeView subclass that colours its badge from a colour resource and then pulses its own
 * alpha in two-second steps, fading in to full opacity and out to 0.2. The constructor calls init,
 * which sets the colour and posts the first fade-in and pivot setup to run later on the view's
 * queue. Each animation's end callback starts the opposite fade. onDestroy sets the flag that ends
 * this chain.
 */
package com.evvevia.bneco.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;

import com.evvevia.bneco.R;

import q.rorbin.badgeview.QBadgeView;

public class BadgeView extends QBadgeView {

    /**
     * Checked at the end of every fade; once true, no further fade is started.
     */
    private boolean isDestroy = false;

    public BadgeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setBadgeBackgroundColor(getContext().getResources().getColor(R.color.cl_FFC000));
        post(new Runnable() {
            @Override
            public void run() {
                showAlpha(true);
                // Half of the current size; it reads as zero if the view has not been measured
                // yet.
                float pivotX = (float) (getWidth() / 2.0);
                float pivotY = (float) (getHeight() / 2.0);
                // The pivot sits at three quarters of the width and height; for example, a 40 by
                // 20 view gets a pivot of (30, 15).
                setPivotX((float) (pivotX + pivotX / 2.0));
                setPivotY((float) (pivotY + pivotY / 2.0));
            }
        });
    }

    // Fades alpha in and out repeatedly until onDestroy() is called
    private void showAlpha(final boolean isShow) {
        // Both branches overwrite these starting values, so they never reach the animator.
        float[] alphas = new float[]{0.4f, 1.0f};
        if (isShow) {
            // Each fade starts at the current alpha, so there is no jump; for example, after a
            // fade-out ending at 0.2, the fade-in runs from 0.2 to 1.0.
            alphas[0] = getAlpha();
            alphas[1] = 1.0f;
        } else {
            alphas[0] = getAlpha();
            alphas[1] = 0.2f;
        }
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", alphas);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, pvhAlpha);
        Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Recursion through the listener flips the direction each time, so the fades
                // alternate in to 1.0 and out to 0.2 until the flag is set.
                if (!isDestroy)
                    showAlpha(!isShow);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        animator.addListener(animatorListener);
        animator.setDuration(2000);
        animator.start();
    }

    /**
     * Only raises the flag: the fade that is running finishes, and then the loop stops.
     */
    public void onDestroy() {
        isDestroy = true;
    }

}
