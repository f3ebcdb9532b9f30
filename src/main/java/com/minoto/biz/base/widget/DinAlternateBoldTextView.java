/*
 * A TextView that draws its text in the DIN Alternate Bold font loaded from the app's assets; all
 * three constructors call init to apply it.
 */
package com.minoto.biz.base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DinAlternateBoldTextView extends AppCompatTextView {
    public DinAlternateBoldTextView(Context context) {
        super(context);
        init();
    }

    public DinAlternateBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DinAlternateBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // In the layout editor preview the font is not applied, so the view renders there with its
        // default typeface; outside the editor each instance reads the font file from assets
        // again.
        if (!isInEditMode()) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf");
            setTypeface(typeface);
        }
    }
}
