/*
 * An image span that keeps the line's text metrics and draws its drawable vertically centered
 * between the font's ascent and descent. A weak reference caches the drawable between measuring
 * and drawing, and it is refilled from getDrawable whenever it has been cleared.
 */
package com.minoto.biz.base.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();
        // Copies the paint's own metrics so the image never makes the line taller or shorter than
        // the text.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }
        // The width is the bounds' right edge, which equals the image width only when bounds start
        // at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getCachedDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        //计算y方向的位移
        int transY = ((y + fm.descent) + (y + fm.ascent)) / 2 - d.getBounds().bottom / 2;
        // Example: baseline y=100, ascent=-40, descent=10 gives a text middle of (110+60)/2=85; a
        // bounds bottom of 30 gives 85-15=70, so the image spans 70 to 100, centered on 85.
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }


    private WeakReference<Drawable> mDrawableRef;

    /**
     * Forces the next getCachedDrawable to call getDrawable; the reference exists only after
     * getSize or draw has run.
     */
    void resetDrawable(){
        mDrawableRef.clear();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        // A null reference or a collected drawable both trigger a fresh fetch and a new weak
        // reference.
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }

}
