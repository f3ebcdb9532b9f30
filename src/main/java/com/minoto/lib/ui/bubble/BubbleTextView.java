/*
 * Once a BubbleBuilder is attached, draws a rounded box with a downward triangle arrow behind the
 * text. The colour is the one last passed to setBackgroundColor. setBubbleBuilder clears the real
 * background and adds the arrow height to the bottom padding, so the text stays inside the box.
 * From then on setBackgroundColor only records the colour and redraws, and onDraw paints the shape
 * before the text.
 */
package com.minoto.lib.ui.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.minoto.lib.ui.bubble.config.BubbleBuilder;

/**
 * TextView drawn as a bubble once setBubbleBuilder is called; the background colour fills the
 * bubble and the arrow takes room below the text.
 */
public class BubbleTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private BubbleBuilder bubble;
    /**
     * White when setBackgroundColor has never been called.
     */
    private int bubbleColor = Color.WHITE;

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBubbleBuilder(BubbleBuilder builder) {
        this.bubble = builder;
        // Calls super directly, so the override below doesn't store transparent as the bubble
        // colour.
        super.setBackgroundColor(Color.TRANSPARENT);
        setPadding(builder.paddingLeft, builder.paddingTop, builder.paddingRight, builder.paddingBottom + builder.arrowHeight);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        bubbleColor = color;
        if (bubble == null) {
            super.setBackgroundColor(color);
        } else {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bubble != null) {
            int w = getWidth();
            // The box stops arrowHeight above the bottom edge, and the arrow fills that strip.
            int h = getHeight() - bubble.arrowHeight;
            paint.setColor(bubbleColor);
            canvas.drawRoundRect(new RectF(0, 0, w, h), bubble.cornerRadius, bubble.cornerRadius, paint);
            // Example: width 200, arrowOffset 20, arrowWidth 16 and a type other than 1 put the
            // arrow centre at 200 - 20 - 8 = 172.
            float center = (bubble.positionType & 0xFF) == 1 ? w / 2f
                    : w - bubble.arrowOffset - bubble.arrowWidth / 2f;
            path.reset();
            path.moveTo(center - bubble.arrowWidth / 2f, h);
            path.lineTo(center + bubble.arrowWidth / 2f, h);
            path.lineTo(center, h + bubble.arrowHeight);
            path.close();
            canvas.drawPath(path, paint);
        }
        // The text is drawn last, so it sits on top of the bubble.
        super.onDraw(canvas);
    }
}
