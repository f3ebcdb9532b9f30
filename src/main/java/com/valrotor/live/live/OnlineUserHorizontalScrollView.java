/*
 * Horizontal scroll view that draws no fading edge on its left side. The four constructors only
 * forward to HorizontalScrollView; the last one needs API 21.
 */
package com.valrotor.live.live;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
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

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OnlineUserHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * Zero strength removes the left edge fade, while the right edge keeps the inherited strength.
     */
    @Override
    protected float getLeftFadingEdgeStrength() {
        return 0;
    }

}
