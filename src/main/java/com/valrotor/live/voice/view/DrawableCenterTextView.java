/*
 * Text view that horizontally centres its left drawable together with its text. Before the normal
 * drawing, it shifts the canvas by half of the free width.
 */
package com.valrotor.live.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getCompoundDrawables returns left, top, right and bottom, so index 0 is the left
        // drawable.
        Drawable[] drawables = getCompoundDrawables();
        // 得到drawableLeft对象
        Drawable drawableLeft = drawables[0];
        if (drawableLeft != null) {

            // 得到text字符串的宽度
            float textWidth = getPaint().measureText(getText().toString());
            // 得到间隙
            int drawablePadding = getCompoundDrawablePadding();

            // Example: view width 200, text 80, icon 24, padding 8 give a body of 112, and the
            // canvas moves right by (200 - 112) / 2 = 44.
            float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;

            // Only the x axis moves. This relies on the gravity not centring horizontally itself,
            // which VoiceDictationView ensures by using CENTER_VERTICAL when it sets the
            // microphone icon.
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }

        super.onDraw(canvas);
    }
}
