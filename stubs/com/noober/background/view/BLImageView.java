// Stand-in for noober background: a plain ImageView (bl_* attributes are not used in this app).
package com.noober.background.view;

import android.content.Context;
import android.widget.ImageView;
import android.util.AttributeSet;

public class BLImageView extends ImageView {
    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
