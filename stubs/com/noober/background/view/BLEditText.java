// Stand-in for noober background: a plain EditText (bl_* attributes are not used in this app).
package com.noober.background.view;

import android.content.Context;
import android.widget.EditText;
import android.util.AttributeSet;

public class BLEditText extends EditText {
    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
