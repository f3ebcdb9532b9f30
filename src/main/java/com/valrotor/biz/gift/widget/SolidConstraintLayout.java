/*
 * A ConstraintLayout that claims each touch gesture its children leave unhandled, so such touches
 * stop here instead of reaching views behind it.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 没有点击事件
 * 拦截手指触碰事件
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
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getAction();
        // ACTION_MASK strips the pointer index bits. Returning true for ACTION_DOWN makes this
        // view the target for the rest of the gesture, and those later events go to the default
        // handling.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
