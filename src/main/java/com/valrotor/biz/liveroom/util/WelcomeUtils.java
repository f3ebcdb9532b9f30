/*
 * Plays a one-shot welcome animation: the view is shown, slides up while fading in and out, and is
 * hidden at the end. An optional Lottie gold animation is restarted from a remote asset when the
 * sequence starts.
 */
package com.valrotor.biz.liveroom.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;

public class WelcomeUtils {
    public static void addAnim(View viewWelcome, QuLottieAnimationView ivWelcomeGold){
        // Both animators run together for 1200 ms; the slide moves the view up by dip2px(64) from
        // its resting position.
        ObjectAnimator anima1 = ObjectAnimator.ofFloat(viewWelcome, "translationY", 0, -ScreenUtils.dip2px(64)).setDuration(1200);
        // Six alpha keyframes make five 240 ms steps: fade in over 0–240 ms, stay opaque until 960
        // ms, then fade out in the last 240 ms.
        ObjectAnimator anima3 = ObjectAnimator.ofFloat(viewWelcome, "alpha", 0,1,1,1,1,0).setDuration(1200);
        // A gold animation left running by an earlier call is cancelled so the start callback
        // plays it from the beginning.
        if(ivWelcomeGold != null && ivWelcomeGold.isAnimating()){
            ivWelcomeGold.cancelAnimation();
        }
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(anima1).with(anima3);

        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewUtils.setVisible(viewWelcome);
                if(ivWelcomeGold != null){
                    ivWelcomeGold.playAnimationByUrl("http://img.example/welcome_gold.zip");
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the view is hidden either
                // way.
                ViewUtils.setGone(viewWelcome);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimatorSet.start();
    }
}
