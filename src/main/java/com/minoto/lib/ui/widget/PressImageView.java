package com.minoto.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The common_ui PressImageView under the name the minoto code and layouts use. */
public class PressImageView extends com.valrotor.common_ui.widget.PressImageView {

    public PressImageView(Context context) {
        super(context);
    }

    public PressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
