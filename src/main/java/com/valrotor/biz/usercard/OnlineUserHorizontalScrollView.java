/*
 * A HorizontalScrollView that behaves like the stock widget, except that it reports zero strength
 * for the left fading edge. When fading edges are enabled, only the right edge is drawn faded.
 */
package com.valrotor.biz.usercard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class OnlineUserHorizontalScrollView extends HorizontalScrollView {
    public OnlineUserHorizontalScrollView(Context context) {
        super(context);
    }

    public OnlineUserHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineUserHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnlineUserHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // No fading edge on the left side
    @Override
    protected float getLeftFadingEdgeStrength() {
        return 0.0f;
    }
}
