/*
 * View that holds the latest BSRPathPoint and draws its bitmap scaled to a fraction of the view
 * width. The bitmap is centered horizontally and is either centered vertically or placed at the
 * bottom. Each new point replaces the current one, triggers a redraw, and recycles the previous
 * bitmap unless the new point carries the same one.
 */
package com.valrotor.biz.gift.anim.bsr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Draws the frames handed to it one by one; a null frame ends the sequence and clears the view.
 */
public class BSRGiftView extends View {
    private BSRPathPoint current;
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    public BSRGiftView(Context context) {
        super(context);
    }

    public void addBSRPathPointAndDraw(BSRPathPoint point) {
        Bitmap old = current == null ? null : current.getRes();
        current = point;
        invalidate();
        // The old bitmap is recycled right after invalidate and before the next draw, which is why
        // onDraw skips recycled bitmaps; a bitmap shared with the new point is kept.
        if (old != null && (point == null || old != point.getRes())) {
            old.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current == null || current.getRes() == null || current.getRes().isRecycled()) {
            return;
        }
        Bitmap bitmap = current.getRes();
        // The width is the view width times the scale, and the height keeps the aspect ratio: a
        // 1080 px view, scale 0.5 and a 400x600 bitmap give w 540 and h 810. Math.max guards
        // against a zero-width bitmap.
        float w = getWidth() * current.getAdjustScaleInScreen();
        float h = w * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
        // If the frame is taller than the view, for example 810 in a 600 px view, both sides
        // shrink: w 540*600/810 = 400 and h 600.
        if (current.isCenterInside() && h > getHeight() && getHeight() > 0) {
            w = w * getHeight() / h;
            h = getHeight();
        }
        float left = (getWidth() - w) / 2f;
        float top = current.isAlignParentBottom() ? getHeight() - h : (getHeight() - h) / 2f;
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        dst.set(left, top, left + w, top + h);
        canvas.drawBitmap(bitmap, src, dst, null);
    }
}
