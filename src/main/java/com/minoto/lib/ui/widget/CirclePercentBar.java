/*
 * Draws a translucent full ring with a gold arc on top. The arc's sweep is progress divided by
 * max, clamped to 0..1, and each setter redraws.
 */
package com.minoto.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Ring that fills clockwise from the top as progress goes from 0 to the max (100 by default). */
public class CirclePercentBar extends View {

    private static final int TRACK_COLOR = 0x33FFFFFF;
    private static final int PROGRESS_COLOR = 0xFFFFD688;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxProgress = 100f;
    private float progress;

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setPercentData(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** Fills the ring. */
    public void moveEnd() {
        setPercentData(maxProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the smaller side, at least 2 px. Example: a 120 px square
        // gives a 10 px stroke.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the thick line stays inside the view's bounds.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(TRACK_COLOR);
        canvas.drawArc(oval, 0, 360, false, paint);
        // A max of zero or less draws no progress rather than dividing by it. Example: progress 30
        // of 120 gives 0.25, a 90 degree arc.
        float ratio = maxProgress <= 0 ? 0 : Math.max(0f, Math.min(1f, progress / maxProgress));
        paint.setColor(PROGRESS_COLOR);
        canvas.drawArc(oval, -90, 360 * ratio, false, paint);
    }
}
