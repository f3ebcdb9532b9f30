/*
 * Keeps a TextView's marquee scrolling without real focus by always reporting that it is focused.
 * The empty onFocusChanged override swallows focus changes instead of passing them to the TextView
 * superclass.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 实现走马灯TextView
 * <p>
 * Android 强制 textView跑马灯效果 原理：
 * code{public boolean isFocused() {return true;}}
 *
 */
public class MarqueeTextView extends android.support.v7.widget.AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always true, so marquee ellipsizing behaves as if the view held focus even when another view
     * has it.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Left empty so focus changes never reach AppCompatTextView's own focus handling.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
