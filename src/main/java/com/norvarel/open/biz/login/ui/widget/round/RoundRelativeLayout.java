/*
 * A RelativeLayout whose content is clipped to a rounded rectangle. The outline is taken from the
 * view's current width and height each time the provider is asked, so it follows the view's size.
 */
package com.norvarel.open.biz.login.ui.widget.round;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * RelativeLayout clipped to rounded corners of 12dp.
 */
public class RoundRelativeLayout extends RelativeLayout {

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp is converted to pixels once. At density 3 the radius is 36px.
        final float radius = 12 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow, and children would still draw
        // over the corners.
        setClipToOutline(true);
    }
}
