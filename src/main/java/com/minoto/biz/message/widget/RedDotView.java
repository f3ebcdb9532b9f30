/*
 * Shows an unread count as centered text. Zero or negative counts hide the view, and the text is
 * capped at 99+.
 */
package com.minoto.biz.message.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Unread badge: the count, "99+" above 99, hidden at 0.
 */
public class RedDotView extends AppCompatTextView {

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setUnreadCount(int count) {
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // For example, 99 shows 99 and 100 shows 99+.
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
