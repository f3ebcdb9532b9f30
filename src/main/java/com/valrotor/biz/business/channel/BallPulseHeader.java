/*
 * Pull-to-refresh header for SmartRefreshLayout that draws three dots which pulse while
 * refreshing. The constructor builds three repeating scale animators and keeps their update
 * listeners in a map rather than attaching them. onStartAnimator attaches the listeners and starts
 * the animators; each tick writes one entry of mScaleFloats, and dispatchDraw paints the dots from
 * that array. onFinish detaches the listeners, ends the animators and resets the dots, and the
 * paint switches between the normal and animating colours.
 */
package com.valrotor.biz.business.channel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 球脉冲
 */
@SuppressWarnings("unused")
public class BallPulseHeader extends InternalAbstract implements RefreshHeader {

    public static final int DEFAULT_SIZE = 50; //dp
    protected int mNormalColor = 0xffeeeeee;
    protected int mAnimatingColor = 0xffe75946;
    protected Paint mPaint;
    /**
     * Holds one scale factor per dot, indexed like mAnimators. 0.5 is the resting size used
     * whenever no animation runs.
     */
    protected float[] mScaleFloats = new float[] {0.5f, 0.5f, 0.5f};
    protected float mCircleSpacing;
    protected ArrayList<ValueAnimator> mAnimators;
    protected boolean mIsStarted = false;
    protected boolean mManualNormalColor;
    protected boolean mManualAnimationColor;
    /**
     * Keeping the listeners here lets onFinish remove them and the next start re-add them without
     * rebuilding the animators.
     */
    protected Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> mUpdateListeners = new HashMap<>();

    public BallPulseHeader(Context context) {
        this(context, null);
    }

    public BallPulseHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setMinimumHeight(DensityUtil.dp2px(40f));

        mPaint = new Paint();
        mPaint.setColor(0xffffffff);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mSpinnerStyle = SpinnerStyle.Translate;

        mCircleSpacing = DensityUtil.dp2px(2f);

        mAnimators = new ArrayList<>();

        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // Each cycle shrinks a dot from full size to 30 percent and back over 750 ms,
            // repeating forever. The 120, 240 and 360 ms start delays offset the three dots into a
            // wave.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setTarget(i);
            scaleAnim.setStartDelay(delays[i]);
            mUpdateListeners.put(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mScaleFloats[index] = (float) animation.getAnimatedValue();
                    BallPulseHeader.this.postInvalidate();
                }
            });
            mAnimators.add(scaleAnim);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Update listeners are stripped here too. onStartAnimator re-adds them from
        // mUpdateListeners, so a header that is reattached later can still animate.
        if (mAnimators != null) {
            for (int i = 0; i < mAnimators.size(); i++) {
                mAnimators.get(i).cancel();
                mAnimators.get(i).removeAllListeners();
                mAnimators.get(i).removeAllUpdateListeners();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        final float circleSpacing = mCircleSpacing;
        // Example with a 300x120 px view and 6 px spacing: radius is (120 - 12) / 6 = 18 and x is
        // 150 - 42 = 108. The dots are then centred at 108, 132 and 156 px, each drawn with a 9 px
        // radius before scaling.
        final float radius = (Math.min(width, height) - circleSpacing * 2) / 6;
        final float x = width / 2 - (radius * 2 + circleSpacing);
        final float y = height / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + radius * i + circleSpacing * i;
            canvas.translate(translateX, y);
            canvas.scale(mScaleFloats[i], mScaleFloats[i]);
            canvas.drawCircle(0, 0, radius / 2, mPaint);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Prevents restarting running animators, which would also attach duplicate update
        // listeners.
        if (mIsStarted) return;
        for (int i = 0; i < mAnimators.size(); i++) {
            final ValueAnimator animator = mAnimators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = mUpdateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
        mIsStarted = true;
        mPaint.setColor(mAnimatingColor);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (mAnimators != null && mIsStarted) {
            mIsStarted = false;
            // The listeners are removed before end(), so the animators' final values cannot
            // overwrite these resting 0.5 scales.
            mScaleFloats = new float[]{0.5f, 0.5f, 0.5f};
            for (ValueAnimator animator : mAnimators) {
                if (animator != null) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
        mPaint.setColor(mNormalColor);
        // Returning 0 asks the refresh layout for no extra delay before it finishes.
        return 0;
    }

    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {
        // A colour set through either public setter is never replaced here. A single theme colour
        // changes only the normal colour: white at 0x99 alpha, about 60 percent, is blended over
        // it.
        if (!mManualAnimationColor && colors.length > 1) {
            setAnimatingColor(colors[0]);
            // The setter marks the colour as manual; clearing the flag again keeps theme colours
            // replaceable by later theme calls.
            mManualAnimationColor = false;
        }
        if (!mManualNormalColor) {
            if (colors.length > 1) {
                setNormalColor(colors[1]);
            } else if (colors.length > 0) {
                setNormalColor(ColorUtils.compositeColors(0x99ffffff, colors[0]));
            }
            mManualNormalColor = false;
        }
    }

    /**
     * 设置刷新头的变换样式
     */
    public BallPulseHeader setSpinnerStyle(SpinnerStyle mSpinnerStyle) {
        this.mSpinnerStyle = mSpinnerStyle;
        return this;
    }

    /**
     * 设置普通状态的球的颜色
     */
    public BallPulseHeader setNormalColor(int color) {
        this.mNormalColor = color;
        this.mManualNormalColor = true;
        // The paint takes the normal colour only while idle. A running animation keeps its colour
        // until onFinish applies mNormalColor.
        if (!mIsStarted) {
            mPaint.setColor(color);
        }
        return this;
    }

    /**
     * 设置动画中球的颜色
     */
    public BallPulseHeader setAnimatingColor(int color) {
        this.mAnimatingColor = color;
        this.mManualAnimationColor = true;
        // Mirrors setNormalColor: the paint changes now only while animating; otherwise
        // onStartAnimator applies the colour later.
        if (mIsStarted) {
            mPaint.setColor(color);
        }
        return this;
    }
}
