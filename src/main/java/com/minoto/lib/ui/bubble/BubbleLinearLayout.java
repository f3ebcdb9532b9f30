package com.minoto.lib.ui.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** LinearLayout used for bubble-styled tips in layouts; its look comes from the layout. */
public class BubbleLinearLayout extends LinearLayout {
    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
