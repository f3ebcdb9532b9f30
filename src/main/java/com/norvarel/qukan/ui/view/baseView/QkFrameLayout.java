/*
 * A FrameLayout subclass whose three constructors pass context, attributes and default style
 * straight to FrameLayout, so layout XML can use it anywhere the platform class fits.
 */
package com.norvarel.qukan.ui.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The framework's base FrameLayout, used in layouts.
 */
public class QkFrameLayout extends FrameLayout {

    public QkFrameLayout(Context context) {
        super(context);
    }

    public QkFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QkFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
