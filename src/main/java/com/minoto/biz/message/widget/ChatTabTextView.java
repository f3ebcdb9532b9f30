/*
 * Each setSelected call first updates the selected state, then sets the typeface to bold when
 * selected and normal otherwise.
 */
package com.minoto.biz.message.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Tab title of the message page; bold while its tab is selected.
 */
public class ChatTabTextView extends AppCompatTextView {

    public ChatTabTextView(Context context) {
        this(context, null);
    }

    public ChatTabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A null base typeface makes the style apply to the default family, so any font family set
        // earlier is replaced.
        setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
