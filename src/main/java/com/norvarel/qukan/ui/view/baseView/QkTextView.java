/*
 * An AppCompatTextView with the three usual constructors forwarded to the parent and a lazily
 * built QkViewHelper: the first getHelper() call creates the helper for this view, and later calls
 * reuse it with its stored background state.
 */
package com.norvarel.qukan.ui.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatTextView;

/**
 * The framework's base TextView, used in layouts.
 */
public class QkTextView extends AppCompatTextView {

    public QkTextView(Context context) {
        super(context);
    }

    public QkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private QkViewHelper helper;

    public QkViewHelper getHelper() {
        if (helper == null) {
            helper = new QkViewHelper(this);
        }
        return helper;
    }
}
