/*
 * An edit text that forwards every selection change to one optional listener, after the base class
 * has handled the change. Only the most recently set listener is kept, and setting null stops the
 * forwarding.
 */
package com.valrotor.biz.chat;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class BottomEditText extends AppCompatEditText {

    private OnSelectionChangeListener onSelectionChangeListener;

    public BottomEditText(Context context) {
        super(context);
    }

    public BottomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The base handling runs first, so the listener is notified only after the widget has
        // processed the new selection.
        super.onSelectionChanged(selStart, selEnd);
        // With no listener set, the change is handled by the base class alone.
        if(onSelectionChangeListener != null) {
            onSelectionChangeListener.onSelectionChanged(selStart,selEnd);
        }
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    /**
     * Receives the start and end offsets of the selection; equal values mean a caret with no
     * selected range.
     */
    public interface OnSelectionChangeListener{
        public void onSelectionChanged(int selStart, int selEnd);
    }
}
