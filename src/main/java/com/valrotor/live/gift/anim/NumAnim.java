/*
 * Plays a 500 ms scale pulse on a view, from 1.5x through 0.8x back to normal size, and first
 * stops any pulse this instance started before.
 */
package com.valrotor.live.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * @desc 连击礼物的数字放大与缩小动画
 */
public class NumAnim{

    /**
     * Holds the most recent pulse so the next start can stop it first.
     */
    private Animator lastAnimator = null;

    public void start(View view) {

        if (lastAnimator != null) {
            // Listeners are removed before end so that stopping the old pulse fires none of its
            // callbacks.
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 0.8f, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 0.8f, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        lastAnimator = animatorSet;
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animator, animatorY);
        animatorSet.start();
    }

}
