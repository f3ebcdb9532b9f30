/*
 * Text view that dims to 70% opacity while it is pressed or dragged, and returns to full opacity
 * when the touch ends or is cancelled.
 */
package com.valrotor.common_ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PressTextView extends AppCompatTextView {

    public PressTextView(Context context) {
        super(context);
    }

    public PressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the four listed actions change alpha, compared unmasked, so multi-touch pointer
        // actions leave it as it is. The superclass still receives every event and decides the
        // return value.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setAlpha(0.7f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setAlpha(1f);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
