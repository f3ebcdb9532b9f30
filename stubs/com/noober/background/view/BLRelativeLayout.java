// Stand-in for noober background: a plain RelativeLayout (bl_* attributes are not used in this app).
package com.noober.background.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.util.AttributeSet;

public class BLRelativeLayout extends RelativeLayout {
    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
