/*
 * Draws a text label centred on a filled rounded rectangle, using background and text colours, a
 * corner radius and an optional fixed size that the caller sets before drawing. The constructor
 * measures the label once, and the intrinsic size falls back to that measurement when no positive
 * size was requested. A single Paint serves both the background and the text, so draw resets
 * style, colour and alpha before each part.
 */
package com.valrotor.live.im.icon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class BtnDrawable extends Drawable {

    private String labelText;
    private float textSize;

    private float labelWidth;
    private float labelHeight;
    private float strokeWidth;

    private Paint paint;
    private float round;

    private int bgColor;
    private int textColor;
    /**
     * Alpha from setAlpha, from 0 to 255, which is scaled into each colour's own alpha when
     * drawing.
     */
    private int drawAlpha = 255;

    private int reqWidth;
    private int reqHeight;

    BtnDrawable(String labelText, float textSize) {
        this.labelText = labelText;
        this.textSize = textSize;

        paint = new Paint();
        paint.setColor(0xFFFF6F00);
        paint.setAntiAlias(true);

        paint.setTextSize(textSize);
        // Width and full line height (descent minus ascent) of the label at the given text size.
        this.labelWidth = paint.measureText(labelText);
        this.labelHeight = paint.descent() - paint.ascent();
        strokeWidth = paint.getStrokeWidth();
    }

    public void setReqWidth(int reqWidth) {
        this.reqWidth = reqWidth;
    }

    public void setReqHeight(int reqHeight) {
        this.reqHeight = reqHeight;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setRound(float round) {
        this.round = round;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        //绘制背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        // Multiplies the colour's own alpha by drawAlpha; for example, an opaque white background
        // with drawAlpha 128 gives 255 * 128 / 255 = 128.
        paint.setAlpha((bgColor >>> 24) * drawAlpha / 255);

        RectF rect = new RectF();
        rect.left = bounds.left;
        rect.top = bounds.top;
        rect.right = bounds.right;
        rect.bottom = bounds.bottom;
        canvas.drawRoundRect(rect, round, round, paint);

        //文本位置
        float textX = bounds.left;
        // Centre horizontally only when the bounds are wider than the text; otherwise the text
        // starts at the left edge.
        if (bounds.width() > labelWidth) {
            textX += (bounds.width() - labelWidth) / 2;
        }
        float textY = bounds.top;
        // Adding the ascent's magnitude turns the top of the text box into a baseline; for
        // example, a 40 px tall box with a 30 px line puts the baseline at top + 5 + |ascent|.
        if (bounds.height() > labelHeight) {
            textY += (bounds.height() - labelHeight) / 2;
            textY += Math.abs(fontMetrics.ascent);
        } else {
            textY += Math.abs(fontMetrics.ascent);
        }

        //绘制文本
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setAlpha((textColor >>> 24) * drawAlpha / 255);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawText(labelText, textX, textY, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        drawAlpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getIntrinsicWidth() {
        if(reqWidth>0){
            return reqWidth;
        }
        return (int)labelWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        if(reqHeight>0){
            return reqHeight;
        }
        return (int)labelHeight;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
