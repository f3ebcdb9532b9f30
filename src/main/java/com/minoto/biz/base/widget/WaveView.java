/*
 * Draws WAVE_COUNT white rounded rectangles that grow out from the centre and fade. A repeating
 * ValueAnimator drives them: it stores its 0 to 1 progress in mProgress, which onDraw reads. The
 * view measures itself as the wave block plus the full spread on each side, so the largest ring
 * fits. Nothing is drawn until updateWaveViewSize sets a positive size and startAnim has been
 * called. stopAnim, which also runs on detach, ends the animation and clears the drawing.
 */
package com.minoto.biz.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rounded-rectangle ripples spreading out from a centred block of the size given to
 * updateWaveViewSize, e.g. around avatars while a connection is waiting.
 */
public class WaveView extends View {

    private static final int WAVE_COUNT = 3;
    /**
     * Length of one full grow-and-fade cycle of a single wave, in milliseconds.
     */
    private static final long WAVE_DURATION = 2400;
    private static final float MAX_SPREAD_DP = 24f;
    /**
     * Alpha of a wave at its start, about half opaque, fading to 0 as it spreads.
     */
    private static final int MAX_ALPHA = 0x80;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * MAX_SPREAD_DP converted to pixels once; this is how far a wave edge travels past the block
     * on each side.
     */
    private final float mMaxSpread;
    private int mWaveWidth;
    private int mWaveHeight;
    private float mProgress;
    private ValueAnimator mAnimator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mMaxSpread = MAX_SPREAD_DP * getResources().getDisplayMetrics().density;
    }

    /**
     * Size in pixels of the block the waves start from.
     */
    public void updateWaveViewSize(int width, int height) {
        mWaveWidth = width;
        mWaveHeight = height;
        // requestLayout is needed because the measured size depends on the wave size; invalidate
        // redraws with the new block.
        requestLayout();
        invalidate();
    }

    public void startAnim() {
        // Cancels any running animator first, so repeated calls never leave two animators updating
        // mProgress.
        stopAnim();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(WAVE_DURATION);
        // Repeats without end, so only stopAnim or detaching from the window ends it.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // With mAnimator null, onDraw returns early, so this invalidate clears the ripples.
        mProgress = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 100 px block with 24 dp at density 2 gives a 48 px spread, doubled to 96,
        // so the wanted width is 196 plus padding before resolveSize fits it to the parent's spec.
        int spread = (int) (mMaxSpread * 2);
        setMeasuredDimension(resolveSize(mWaveWidth + spread + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mWaveHeight + spread + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator so it does not keep invalidating a view that is no longer in
        // a window.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimator == null || mWaveWidth <= 0 || mWaveHeight <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < WAVE_COUNT; i++) {
            // Waves are evenly staggered; each grows and fades over one cycle.
            float fraction = (mProgress + (float) i / WAVE_COUNT) % 1f;
            // At progress 0.5 the three waves sit at fractions 0.5, 0.833 and 0.167, so one wave
            // is just starting while another fades out.
            float spread = mMaxSpread * fraction;
            float halfW = mWaveWidth / 2f + spread;
            float halfH = mWaveHeight / 2f + spread;
            mRect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
            // For example, a fraction of 0.5 gives an alpha of 64.
            mPaint.setAlpha((int) (MAX_ALPHA * (1f - fraction)));
            // Using halfH as both corner radii makes the short sides fully round.
            canvas.drawRoundRect(mRect, halfH, halfH, mPaint);
        }
    }
}
