/*
 * Draws a pill-shaped, translucent white track inside the padding. Over it goes an orange gradient
 * fill whose width is progress/100 of the track. The gradient shader is rebuilt whenever the size
 * changes and spans the full view width, so a short fill shows only the left part of the gradient
 * instead of squeezing all of it.
 */
package com.valrotor.biz.lottery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal progress bar (0..100) with a gradient fill.
 */
public class RampageProgressBar extends View {
    private static final int MAX = 100;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public RampageProgressBar(Context context) {
        this(context, null);
    }

    public RampageProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RampageProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0x33FFFFFF);
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..100, and an unchanged value skips the redraw, so repeated
        // equal updates cost nothing.
        int p = Math.max(0, Math.min(MAX, progress));
        if (p != this.progress) {
            this.progress = p;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fillPaint.setShader(new LinearGradient(0, 0, w, 0, 0xFFFFB03A, 0xFFFF5A3C, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The radius is half the inner height, which makes both ends full semicircles.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0) {
            // The same rect is reused with its right edge cut to the fill length: a width of 200
            // with progress 30 puts right at left + 60.
            rect.right = left + (right - left) * progress / MAX;
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
