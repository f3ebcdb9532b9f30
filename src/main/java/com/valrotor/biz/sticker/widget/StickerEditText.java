/*
 * EditText that keeps the caret at the end of its text: whenever the selection collapses to a
 * single point, it is moved to the end.
 */
package com.valrotor.biz.sticker.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class StickerEditText extends AppCompatEditText {

    public StickerEditText(Context context) {
        this(context, null);
    }

    public StickerEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style gives this view the usual EditText look when
        // it is inflated from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public StickerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed selection moves. When start and end differ, the range stays as it is,
        // so text can still be selected.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }
}
