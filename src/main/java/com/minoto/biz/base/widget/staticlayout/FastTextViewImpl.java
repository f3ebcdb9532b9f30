/*
 * A FastTextView that remembers the RichText it displays and can swallow its own click when a
 * clickable span was hit. Each touch event first resets linkHit to false. A span handler may set
 * it during that event, and performClick then reports the click as handled without running the
 * normal click path.
 */
package com.minoto.biz.base.widget.staticlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.minoto.biz.base.richtext.RichText;

public class FastTextViewImpl extends FastTextView {

    private RichText richText;

    /**
     * Set to true by MessageHandleClickableTextSpan when a touch lands on one of its spans.
     */
    public boolean linkHit;

    public FastTextViewImpl(Context context) {
        super(context);
    }

    public FastTextViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastTextViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RichText getRichText() {
        return this.richText;
    }

    public void setRichText(RichText richText) {
        this.richText = richText;
        // The field is stored before the text is handed to the superclass, so getRichText returns
        // what is shown.
        super.setText(richText);
    }

    @Override
    public boolean performClick() {
        if (this.linkHit) return true;
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.linkHit = false;
        return super.onTouchEvent(event);
    }
}
