/*
 * Shows centered white percentage text on a translucent dark fill. Callers feed progress
 * repeatedly, and each call only rewrites the text.
 */
package com.minoto.biz.message.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Dim overlay over an image being uploaded, showing the percentage.
 */
public class ImageUploadingView extends AppCompatTextView {

    public ImageUploadingView(Context context) {
        this(context, null);
    }

    public ImageUploadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x80000000);
        setTextColor(0xffffffff);
    }

    /**
     * @param progress 0..100
     */
    public void setProgress(int progress) {
        // Clamps the value into 0..100 so out-of-range input still shows a valid percentage. For
        // example, 130 shows 100% and -5 shows 0%.
        int value = Math.max(0, Math.min(100, progress));
        setText(value + "%");
    }
}
