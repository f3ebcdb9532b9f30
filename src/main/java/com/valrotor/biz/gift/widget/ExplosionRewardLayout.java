/*
 * Plays a reward effect made of a Lottie animation, loaded from a URL chosen by animType, together
 * with a number view that runs its own view animation. playAnimation sets the number and starts
 * the chosen Lottie. The Lottie listener shows the number when playback starts and hides it when
 * playback ends or is cancelled. It also clears the busy flag and forwards end or cancel to an
 * optional OnAnimationListener. isShowingAnimation lets callers check whether an effect is
 * running, and cancelAnimation stops both parts.
 */
package com.valrotor.biz.gift.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

/**
 * 暴击动画布局
 */
public class ExplosionRewardLayout extends FrameLayout {
    private static final String TAG = "ExplosionRewardLayout";
    private QuLottieAnimationView lottieAnimationView;
    private ExplosionRewardNumberView explosionRewardNumberView;
    private OnAnimationListener onAnimationListener;
    /**
     * True from a playAnimation call with type 1, 2 or 3 until the Lottie listener reports end or
     * cancel.
     */
    private boolean isShowingAnimation = false;
    /**
     * Loaded once in initView and reused on every playback start.
     */
    private AnimationSet numberAnimationSet;

    public ExplosionRewardLayout(Context context) {
        super(context);
        initView(context);
    }

    public ExplosionRewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExplosionRewardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.biz_live_explosion_reward, this);
        lottieAnimationView = (QuLottieAnimationView) findViewById(R.id.lottie_explosion_reward);
        explosionRewardNumberView = (ExplosionRewardNumberView) findViewById(R.id.explosion_number);
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                QuLogUtils.d(TAG, "onAnimationStart");
                if (explosionRewardNumberView != null) {
                    explosionRewardNumberView.setVisibility(VISIBLE);
                    // The number appears only once the Lottie actually starts, so a slow URL load
                    // delays the number as well.
                    explosionRewardNumberView.startAnimation(numberAnimationSet);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both clear the flag and hide the number, so either path leaves
                // the layout idle.
                isShowingAnimation = false;
                if (explosionRewardNumberView != null) {
                    explosionRewardNumberView.setVisibility(INVISIBLE);
                }
                if (onAnimationListener != null) {
                    onAnimationListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isShowingAnimation = false;
                if (explosionRewardNumberView != null) {
                    explosionRewardNumberView.setVisibility(INVISIBLE);
                }
                if (onAnimationListener != null) {
                    onAnimationListener.onAnimationCancel();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Loaded after the listener is attached; the listener only reads it when playback starts,
        // by which point it is set.
        numberAnimationSet = (AnimationSet) AnimationUtils.loadAnimation(ApplicationUtils.getApplication(), R.anim.biz_live_explosion_reward_number_anim);
    }

    public void playAnimation(int number, int animType) {
        if (lottieAnimationView != null) {
            QuLogUtils.d(TAG, "playAnimation");
            // Each of types 1, 2 and 3 picks a different animation file; any other value starts
            // nothing and clears the flag, so animType 0 only updates the number.
            if (animType == 1) {
                isShowingAnimation = true;
                lottieAnimationView.playAnimationByUrl("http://liveimg.example/biz_live_lucky_anim_diamond.zip");
            } else if (animType == 2) {
                isShowingAnimation = true;
                lottieAnimationView.playAnimationByUrl("http://liveimg.example/baojiang1.zip");
            } else if (animType == 3) {
                isShowingAnimation = true;
                lottieAnimationView.playAnimationByUrl("http://liveimg.example/biz_live_lucky_anim_gift.zip");
            } else {
                isShowingAnimation = false;
            }
        }
        if (explosionRewardNumberView != null) {
            // The number is set for every type, but it is shown only when a Lottie start callback
            // arrives.
            explosionRewardNumberView.setNumber(number);
        }
    }

    public boolean isShowingAnimation() {
        return isShowingAnimation;
    }

    public void cancelAnimation() {
        if (lottieAnimationView != null) {
            // The flag is not reset in this method; it is cleared only through the listener's end
            // or cancel callbacks.
            lottieAnimationView.cancelAnimation();
        }
        if (explosionRewardNumberView != null) {
            // Stops the number's view animation at once instead of waiting for a Lottie callback
            // to hide it.
            explosionRewardNumberView.clearAnimation();
            explosionRewardNumberView.setVisibility(INVISIBLE);
        }
    }

    public void setOnAnimationListener(OnAnimationListener onAnimationListener) {
        this.onAnimationListener = onAnimationListener;
    }

    /**
     * Package-private callback interface; both methods are called from the Lottie listener after
     * the flag is cleared and the number is hidden.
     */
    interface OnAnimationListener {
        void onAnimationEnd();

        void onAnimationCancel();
    }
}
