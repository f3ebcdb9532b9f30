/*
 * A TextView clipped to a pill shape whose corner radius is half its current height. The ends
 * therefore stay semicircular as the height changes.
 */
package com.norvarel.open.biz.login.ui.widget.round;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * TextView clipped to rounded corners (half the height, a pill).
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // A view 40px tall gets a radius of 20, which makes each end a half circle.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
            }
        });
        // Clipping to the outline is what rounds the drawn text and background.
        setClipToOutline(true);
    }
}
