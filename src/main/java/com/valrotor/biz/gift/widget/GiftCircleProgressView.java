/*
 * Draws a white ring whose arc length follows a progress fraction. The arc starts at the top and
 * sweeps clockwise. setProgress and setStrokeWidth only store the new value and request a redraw.
 * onDraw works out the arc bounds again from the current size and stroke width on every frame.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring around the combo button; progress 0..1 is the filled part, drawn clockwise from the top.
 */
public class GiftCircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public GiftCircleProgressView(Context context) {
        this(context, null);
    }

    public GiftCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        // Clamping keeps the sweep between none and a full circle, so 1.4 becomes 1 (360 degrees)
        // and -0.2 becomes 0 (no arc).
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so the oval is inset by half the stroke width to keep
        // it inside the view; a 10px stroke in a 100px view gives an oval from 5 to 95.
        float half = paint.getStrokeWidth() / 2f;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // A start angle of -90 is twelve o'clock, so progress 0.25 sweeps 90 degrees to three
        // o'clock; useCenter false draws only the arc, not a wedge.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
