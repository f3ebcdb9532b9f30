/*
 * Text view that sets the font stored at fonts/DIN_Alternate_Bold.ttf in the app assets, applied
 * from whichever of the three constructors runs.
 */
package com.valrotor.common_ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DinAlternateBoldTextView extends AppCompatTextView {

    public DinAlternateBoldTextView(Context context) {
        super(context);
        init();
    }

    public DinAlternateBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DinAlternateBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Skipped in the layout editor preview, where isInEditMode is true; outside it, each
        // instance creates a new Typeface from the asset file.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
        }
    }
}
