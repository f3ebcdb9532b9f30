package com.minoto.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView with a ring around it that sweeps from the start to the end angle of setAngleParams
 * over the countdown's duration. The text itself is set by the caller.
 */
public class CountDownTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int fromSweep;
    private int toSweep = 360;
    private long durationMs;
    private int startAngle = -90;
    private int inset;
    private long startTime;
    private boolean running;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setAngleParams(int fromSweep, int toSweep) {
        this.fromSweep = fromSweep;
        this.toSweep = toSweep;
    }

    /**
     * @param durationMs the countdown length
     * @param startAngle where the ring starts, in degrees (-90 is the top)
     * @param color      ring colour
     * @param ringWidth  ring stroke width in px
     * @param inset      px between the view's edge and the ring
     */
    public void setCountDownConfig(int durationMs, int startAngle, int color, int ringWidth, int inset) {
        this.durationMs = durationMs;
        this.startAngle = startAngle;
        this.inset = inset;
        paint.setColor(color);
        paint.setStrokeWidth(ringWidth);
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float fraction = 1f;
        if (durationMs > 0 && startTime > 0) {
            fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) durationMs);
        }
        float half = paint.getStrokeWidth() / 2 + inset;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        if (paint.getStrokeWidth() > 0) {
            canvas.drawArc(oval, startAngle, fromSweep + (toSweep - fromSweep) * fraction, false, paint);
        }
        super.onDraw(canvas);
        if (running && fraction < 1f) {
            postInvalidateOnAnimation();
        }
    }
}
