/*
 * Adds no behaviour of its own. Each of the three standard view constructors passes straight to
 * DinAlternateBoldTextView, so the view can be inflated from layout XML with or without a style
 * attribute.
 */
package com.valrotor.biz.officialchannel.widget.timer;

import android.content.Context;
import android.util.AttributeSet;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;

/**
 * Text view in the DIN Alternate Bold font (see DinAlternateBoldTextView).
 */
public class QKDinAlternateBoldTextView extends DinAlternateBoldTextView {
    public QKDinAlternateBoldTextView(Context context) {
        super(context);
    }

    public QKDinAlternateBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QKDinAlternateBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
