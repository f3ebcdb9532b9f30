/*
 * A ConstraintLayout that paints a half-translucent shade behind its children and, while in dialog
 * mode (the default), consumes every touch event that reaches its own onTouchEvent so those events
 * do not fall through to views underneath; turning dialog mode off restores normal
 * ConstraintLayout touch handling.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valrotor.live.R;

public class DialogConstraintLayout extends ConstraintLayout {

    private boolean isDialogMode = true;

    public DialogConstraintLayout(Context context) {
        this(context, null);
    }

    public DialogConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applied in the constructor that the other two delegate to, so every instance starts
        // shaded whichever constructor is used.
        setBackgroundShade();
    }

    public void setBackgroundShade() {
        setBackgroundResource(R.color.biz_live_halfTranslucent);
    }

    public void setDialogMode(boolean dialogMode) {
        isDialogMode = dialogMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isDialogMode) {
            final int action = ev.getAction();
            // On a move, ask the parent chain to stop intercepting so a scrolling ancestor cannot
            // take over the gesture; down and up events skip this step but are still consumed by
            // the return below.
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
