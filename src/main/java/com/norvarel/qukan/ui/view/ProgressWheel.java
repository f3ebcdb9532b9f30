/*
 * An indeterminate ProgressBar: the one-argument constructor passes a null attribute set to the
 * two-argument one, which turns on indeterminate mode, so the bar spins without a progress value.
 */
package com.norvarel.qukan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinning wheel shown while content loads.
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
