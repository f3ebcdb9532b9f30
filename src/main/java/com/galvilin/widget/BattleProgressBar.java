/*
 * Draws a two-sided battle score bar: a left and a right bar that grow with their scores, each
 * side's number beside it, and an avatar at each end. Scores arrive through setLeftProgress and
 * setRightProgress, which animate from the last shown value to the new one over 500 ms. On every
 * frame they set the bar's text and a zero-width LinearLayout weight of score plus one. Values
 * lower than the last shown one are ignored until resetLayout zeroes both sides.
 * openProgressMirror flips the bar container horizontally.
 */
package com.galvilin.widget;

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

import com.galvilin.widget.interfaces.BattleClickListener;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.common_ui.utils.ViewUtils;

/**
 *  pk进度条。
 */
public class BattleProgressBar extends FrameLayout implements View.OnClickListener {

    private ImageView ivLeftAvatar;
    private ImageView ivRightAvatar;

    /**
     * Only records the last value passed to openProgressMirror; the flip itself lives in the
     * container's scaleX.
     */
    private boolean isMirror;

    private TextView tvLeftProgressBar;
    private TextView tvLeftProgressBarValue;
    private TextView tvRightProgressBar;
    private TextView tvRightProgressBarValue;


    private LinearLayout llProgressContain;


    /**
     * The running animation for each side, kept so that a new score can cancel it before starting
     * from the partly animated value.
     */
    private ValueAnimator valueAnimatorLeft;
    private ValueAnimator valueAnimatorRight;

    private BattleClickListener battleClickListener;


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

    private void initView(){
        // Inflated with no parent and then added, so the XML root's own layout size is not applied
        // and addView gives it FrameLayout's default match-parent params.
        View view = inflate(getContext(), R.layout.battle_progress_bar, null);
        addView(view);
        tvLeftProgressBar = view.findViewById(R.id.pk_tv_progress_left);
        tvRightProgressBar = view.findViewById(R.id.pk_tv_progress_right);
        tvLeftProgressBarValue = view.findViewById(R.id.pk_tv_progress_left_value);
        tvRightProgressBarValue = view.findViewById(R.id.pk_tv_progress_right_value);

        ivLeftAvatar = view.findViewById(R.id.pk_iv_left_avatar);
        ivRightAvatar = view.findViewById(R.id.pk_iv_right_avatar);
        llProgressContain = view.findViewById(R.id.pk_ll_progress_bra_contain);

        // Both avatars report their clicks to this view's onClick.
        ivLeftAvatar.setOnClickListener(this);
        ivRightAvatar.setOnClickListener(this);
    }

    /***
     * 镜像pk模式，【默认false】。
     */
    public void openProgressMirror(boolean mirror){
        if (llProgressContain != null){
            if (mirror){
                // A scaleX of -1 mirrors the whole container around its centre, so the left bar
                // appears on the right and its drawn text is reversed too.
                llProgressContain.setScaleX(-1);
            }else {
                llProgressContain.setScaleX(1);
            }
        }
        isMirror = mirror;
    }

    public boolean isMirror(){
        return isMirror;
    }


    /**
     * 设置左边进度条
     */
    public void setLeftProgress(long progress) {
        setSmoothProgress(progress, true);
    }

    /**
     * 设置右边进度条
     */
    public void setRightProgress(long progress) {
        setSmoothProgress(progress, false);
    }

    public ImageView getLeftAvatarImageView(){
        return ivLeftAvatar;
    }

    public ImageView getRightAvatarImageView(){
        return ivRightAvatar;
    }

    public void setBattleClickListener(BattleClickListener battleClickListener){
        this.battleClickListener = battleClickListener;
    }

    private void setSmoothProgress(long progress, boolean isLeftProgressbar) {
        LogUtils.d("setSmoothProgress progress = " + progress + " isLeft = " + isLeftProgressbar);
        if (isLeftProgressbar) {
            // Scores only move forward: a value below the last animated one is dropped, so 40
            // after 50 leaves the bar at 50. Because lastLeftProgress follows the animation, a
            // score arriving mid-animation is compared with where the bar is now, not with the
            // previous target.
            if (lastLeftProgress > progress) {
                return;
            }
            if (valueAnimatorLeft != null) {
                valueAnimatorLeft.cancel();
            }
            // Starting from lastLeftProgress rather than the old target keeps the bar from jumping
            // when a running animation is cancelled.
            valueAnimatorLeft = ValueAnimator.ofFloat(lastLeftProgress, progress);
            valueAnimatorLeft.setDuration(500);
            valueAnimatorLeft.addUpdateListener(animation -> {
                // Each frame stores the animated value, so the next call's start point and its
                // no-decrease check both use it.
                lastLeftProgress = (float) animation.getAnimatedValue();
                setProgressWeigh(lastLeftProgress, true);
            });
            valueAnimatorLeft.setInterpolator(new AccelerateInterpolator());
            valueAnimatorLeft.start();
        } else {
            // Same steps as the left branch, for the right bar and its own animator and last
            // value.
            if (lastRightProgress > progress) {
                return;
            }
            if (valueAnimatorRight != null) {
                valueAnimatorRight.cancel();
            }
            valueAnimatorRight = ValueAnimator.ofFloat(lastRightProgress, progress);
            valueAnimatorRight.setDuration(500);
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
     * The last animated value for each side, used as the start of that side's next animation. Both
     * are 0 until the first update and again after resetLayout.
     */
    private float lastLeftProgress;
    private float lastRightProgress;

    private void setProgressWeigh(float progress, boolean isLeft) {
        TextView progressBar = isLeft ? tvLeftProgressBar : tvRightProgressBar;
        if (progressBar != null) {
            if (isLeft ){
                // The number shown is the animated float truncated toward zero, so 12.7 shows as
                // 12.
                ViewUtils.setText(tvLeftProgressBarValue, "" + (int) progress);
            }else {
                ViewUtils.setText(tvRightProgressBarValue, "" + (int) progress);
            }
            // Adding one keeps a zero score at weight 1 rather than 0. Both sides at 0 get equal
            // weights, and scores 3 and 1 give weights 4 and 2.
            progress++;
            // Width 0 with a weight lets the weight alone decide the bar's share of the row, at
            // full parent height.
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, progress));
            LogUtils.d("setProgressWeigh => progress = " + progress + "  isLeft = " + isLeft);
            LogUtils.d("setProgressWeigh => progressbarId = " + progressBar.getId());
        }
    }


    public void setLeftProgressbarBackground(int resid) {
    }

    public void setRightProgressBackground(int resid) {
    }

    public void resetLayout() {
        // Zeroing first lets the following setRightProgress(0) and setLeftProgress(0) pass the
        // no-decrease check. Each side then animates from 0 to 0 and ends with text 0 and weight
        // 1.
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

    public void clearView(){
        resetLayout();
    }

    @Override
    public void onClick(View v) {

    }
}
