/*
 * A text view that keeps the RichText it was given and can swallow a click. linkHit is cleared at
 * the start of every touch event, and if it is true when performClick runs, the click is reported
 * as handled without the view's own click handling.
 */
package com.minoto.biz.base.richtext;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RichTextView extends AppCompatTextView {

    private RichText richText;
    /**
     * Public flag; while true, performClick returns true without calling super.
     */
    public boolean linkHit;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RichText getRichText() {
        return richText;
    }

    public void setRichText(RichText richText) {
        // The field keeps this exact object, so getRichText returns what the caller passed in,
        // whatever the view does with the text.
        this.richText = richText;
        super.setText(richText);
    }

    @Override
    public boolean performClick() {
        if (linkHit) {
            return true;
        } else {
            return super.performClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before super handles the event, so a value left over from an earlier gesture
        // cannot block this gesture's click.
        linkHit = false;
        return super.onTouchEvent(event);
    }
}
