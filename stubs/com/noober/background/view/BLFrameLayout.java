// Stand-in for noober background: a plain FrameLayout (bl_* attributes are not used in this app).
package com.noober.background.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.util.AttributeSet;

public class BLFrameLayout extends FrameLayout {
    public BLFrameLayout(Context context) {
        super(context);
    }

    public BLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
