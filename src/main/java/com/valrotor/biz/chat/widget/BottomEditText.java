/*
 * An AppCompatEditText that reports every cursor or selection change to one listener, so outside
 * code can react to where the caret sits; setting a listener replaces the previous one.
 */
package com.valrotor.biz.chat.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class BottomEditText extends AppCompatEditText {
    public BottomEditText(Context context) {
        super(context);
    }

    public BottomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnSelectionChangeListener onSelectionChangeListener;
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Before a listener is set, or after it is set to null, selection changes go only to the
        // superclass.
        if(onSelectionChangeListener!=null){
            onSelectionChangeListener.onSelectionChanged(selStart,selEnd);
        }
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    public interface OnSelectionChangeListener{
        void onSelectionChanged(int selStart, int selEnd);
    }
}
