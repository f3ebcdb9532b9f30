/*
 * Plays a pulse on a view, scaling both axes from 1 to 0.8 and back once per second. Each helper
 * keeps only its latest animator. Starting a new pulse or calling stop first ends the previous
 * one, even when that one runs on a different view.
 */
package com.valrotor.biz.task_red_packet.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class AnimHelper {
    private Animator lastAnimator = null;

    public void start(View view) {
        // Listeners are removed before end() so nothing reacts to the forced finish. end() jumps
        // the old pulse to its final value, scale 1, so the view is not left shrunk.
        if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f);
        // 30 repeats give 31 cycles, about 31 seconds at the one-second duration set on the
        // AnimatorSet.
        animatorScaleX.setRepeatCount(30);
        animatorScaleY.setRepeatCount(30);

        AnimatorSet animatorSet = new AnimatorSet();
        lastAnimator = animatorSet;
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animatorScaleX, animatorScaleY);
        animatorSet.start();
    }

    public void startInfinite(View view) {
        if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f);
        animatorScaleX.setRepeatCount(Animation.INFINITE);
        animatorScaleY.setRepeatCount(Animation.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        lastAnimator = animatorSet;
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animatorScaleX, animatorScaleY);
        animatorSet.start();
    }

    public void stop() {
        if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }
    }
}
