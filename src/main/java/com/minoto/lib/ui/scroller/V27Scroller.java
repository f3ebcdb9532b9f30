package com.minoto.lib.ui.scroller;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** The platform Scroller, kept under the name the views use. */
public class V27Scroller extends Scroller {
    public V27Scroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
