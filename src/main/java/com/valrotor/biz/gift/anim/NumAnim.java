/*
 * Plays a 500 ms pop on a view, scaling both axes together from 1.5 down to 0.8 and then settling
 * at 1.0.
 */
package com.valrotor.biz.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class NumAnim  {

    private Animator lastAnimator = null;

    public void start(View target) {
        // Listeners are removed before end so a superseded run fires no end callbacks, then it is
        // stopped so two sets never scale the same view at once.
        if (null != lastAnimator){
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.5f, 0.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.5f, 0.8f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        lastAnimator = animatorSet;
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }
}
