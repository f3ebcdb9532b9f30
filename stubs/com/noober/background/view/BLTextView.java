// Stand-in for noober background: a plain TextView (bl_* attributes are not used in this app).
package com.noober.background.view;

import android.content.Context;
import android.widget.TextView;
import android.util.AttributeSet;

public class BLTextView extends TextView {
    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
