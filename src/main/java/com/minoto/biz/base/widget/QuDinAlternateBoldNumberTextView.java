/*
 * Subclass of DinAlternateBoldTextView that adds no behaviour. Each constructor passes its
 * arguments straight to the matching parent constructor, so the view can be created from layouts
 * and from code.
 */
package com.minoto.biz.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Number text in the DIN Alternate Bold font.
 */
public class QuDinAlternateBoldNumberTextView extends DinAlternateBoldTextView {

    public QuDinAlternateBoldNumberTextView(Context context) {
        super(context);
    }

    public QuDinAlternateBoldNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuDinAlternateBoldNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
