/*
 * Draws a two-sided battle score bar whose left and right bar widths come from layout weights.
 * Each side's share of the width follows its score. setLeftProgress and setRightProgress animate
 * from the value now on screen to the new score over 500 ms. Every frame stores the current value
 * in lastLeftProgress or lastRightProgress and passes it to setProgressWeigh, which updates that
 * side's label and weight. Mirroring flips the whole container horizontally. resetLayout,
 * clearView and detaching all cancel running animators.
 */
package com.valrotor.biz.battle.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.R;

public class BattleProgressBar extends FrameLayout {

    private TextView tvRightProgressBarValue;
    private TextView tvLeftProgressBarValue;
    private View tvLeftProgressBar;
    private View tvRightProgressBar;
    private ImageView ivPKReady;
    private LinearLayout llProgressContain;
    private boolean isMirror;

    /**
     * Written on every animation frame, so after a cancel it holds the value last drawn rather
     * than the last target score.
     */
    private float lastLeftProgress;         //用于保存上一次的进度
    private float lastRightProgress;        //用于保存上一次的进度
    private ValueAnimator valueAnimatorLeft;
    private ValueAnimator valueAnimatorRight;

    public BattleProgressBar(Context context) {
        this(context, null);
    }

    public BattleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BattleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.biz_live_battle_progress_bar, this);
        tvLeftProgressBar = findViewById(R.id.vProgressLeft);
        tvRightProgressBar = findViewById(R.id.vProgressRight);
        tvLeftProgressBarValue = findViewById(R.id.pk_tv_progress_left_value);
        tvRightProgressBarValue = findViewById(R.id.pk_tv_progress_right_value);
        llProgressContain = findViewById(R.id.pk_ll_progress_bra_contain);
        ivPKReady = findViewById(R.id.ivPkReady);
    }

    /**
     * A scaleX of -1 flips the container and everything in it, labels included. The flag is
     * recorded even when the container view is missing.
     */
    public void openProgressMirror(boolean mirrored) {
        if (llProgressContain != null) {
            if (mirrored) {
                llProgressContain.setScaleX(-1);
            } else {
                llProgressContain.setScaleX(1);
            }
        }
        isMirror = mirrored;
    }

    public boolean isMirror() {
        return isMirror;
    }

    public void setLeftProgress(long leftProgress) {
        setSmoothProgress(leftProgress, true);
    }

    public void setRightProgress(long rightProgress) {
        setSmoothProgress(rightProgress, false);
    }

    /**
     * The running animator for that side is cancelled first so two animators never both write the
     * same last value. Example: the left side shows 70 mid-animation and 100 arrives. The old run
     * stops at 70 and a new one animates 70 to 100 with an accelerating curve, starting slowly.
     */
    private void setSmoothProgress(long progress, boolean isLeft) {
        QuLogUtils.d("setSmoothProgress progress = " + progress + " isLeft = " + isLeft);
        if (isLeft) {
            if (valueAnimatorLeft != null) {
                valueAnimatorLeft.cancel();
            }
            valueAnimatorLeft = ValueAnimator.ofFloat(lastLeftProgress, progress).setDuration(500);
            valueAnimatorLeft.addUpdateListener(animation -> {
                lastLeftProgress = (float) animation.getAnimatedValue();
                setProgressWeigh(lastLeftProgress, true);
            });
            valueAnimatorLeft.setInterpolator(new AccelerateInterpolator());
            valueAnimatorLeft.start();
        } else {
            if (valueAnimatorRight != null) {
                valueAnimatorRight.cancel();
            }
            valueAnimatorRight = ValueAnimator.ofFloat(lastRightProgress, progress).setDuration(500);
            valueAnimatorRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lastRightProgress = (float) animation.getAnimatedValue();
                    setProgressWeigh(lastRightProgress, false);
                }
            });
            valueAnimatorRight.setInterpolator(new AccelerateInterpolator());
            valueAnimatorRight.start();
        }
    }

    /**
     * Labels show the value truncated to a whole number, so animated fractions never appear.
     */
    private void setProgressWeigh(float progress, boolean isLeft) {
        View progressBar;
        if (isLeft) {
            progressBar = tvLeftProgressBar;
        } else {
            progressBar = tvRightProgressBar;
        }

        if (progressBar != null) {
            if (isLeft) {
                ViewUtils.setText(tvLeftProgressBarValue, "我方" + (long) progress);
            } else {
                ViewUtils.setText(tvRightProgressBarValue, (long) progress + "对方");
            }
            // The weight is progress + 1, so a side with 0 keeps weight 1 and never collapses. For
            // example, scores 0 and 0 give weights 1 and 1. Scores 9 and 29 give weights 10 and
            // 30.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, progress + 1);
            progressBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * The last values are zeroed before the new animations are started. Each side then animates
     * from 0 to 0, which redraws the labels as 0 and the weights as 1 instead of sliding down from
     * the old scores.
     */
    public void resetLayout() {
        lastLeftProgress = 0;
        lastRightProgress = 0;
        if (valueAnimatorRight != null) {
            valueAnimatorRight.cancel();
        }

        if (valueAnimatorLeft != null) {
            valueAnimatorLeft.cancel();
        }

        setRightProgress(0);
        setLeftProgress(0);
    }

    public void clearView() {
        resetLayout();
    }

    /**
     * Stops both animators so no frame updates the views after the bar leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimatorLeft != null) {
            valueAnimatorLeft.cancel();
        }

        if (valueAnimatorRight != null) {
            valueAnimatorRight.cancel();
        }
    }

    /**
     * Shows the ready indicator when true and hides it (gone) when false.
     */
    public void switchToPkReadyState(boolean isPkReady) {
        if (isPkReady) {
            ViewUtils.setVisible(ivPKReady);
        } else {
            ViewUtils.setGone(ivPKReady);
        }
    }
}
