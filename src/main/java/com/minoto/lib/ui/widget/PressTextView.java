package com.minoto.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The common_ui PressTextView under the name the minoto code and layouts use. */
public class PressTextView extends com.valrotor.common_ui.widget.PressTextView {

    public PressTextView(Context context) {
        super(context);
    }

    public PressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
