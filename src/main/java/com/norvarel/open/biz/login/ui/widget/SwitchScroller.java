package com.norvarel.open.biz.login.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Page-switch scroller of the login pager; it only brings its own interpolator.
 */
public class SwitchScroller extends Scroller {

    public SwitchScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
