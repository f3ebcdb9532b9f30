// Stand-in for noober background: a plain LinearLayout (bl_* attributes are not used in this app).
package com.noober.background.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.util.AttributeSet;

public class BLLinearLayout extends LinearLayout {
    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
