/*
 * Claims any down event that reaches its own touch handling, meaning one no child took, so the
 * rest of that gesture is delivered here.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
消费按下事件，触摸不会穿透到下层 View
 */
public class SolidConstraintLayout extends ConstraintLayout {
    public SolidConstraintLayout(Context context) {
        super(context);
    }

    public SolidConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolidConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer-index bits, so only ACTION_DOWN matches; other events take
        // the normal path.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            return true;
        }

        return super.onTouchEvent(event);
    }
}
