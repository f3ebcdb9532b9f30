/*
 * A RelativeLayout subclass whose three constructors pass context, attributes and default style
 * straight to RelativeLayout, letting layout XML use it wherever the platform class fits.
 */
package com.norvarel.qukan.ui.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The framework's base RelativeLayout, used in layouts.
 */
public class QkRelativeLayout extends RelativeLayout {

    public QkRelativeLayout(Context context) {
        super(context);
    }

    public QkRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QkRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
