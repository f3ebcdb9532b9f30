// Stand-in for noober background: a plain View (bl_* attributes are not used in this app).
package com.noober.background.view;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;

public class BLView extends View {
    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
