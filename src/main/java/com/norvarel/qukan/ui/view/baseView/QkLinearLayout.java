/*
 * A LinearLayout whose three constructors forward unchanged to the parent; getHelper() builds one
 * QkViewHelper bound to this view on its first call and returns that same instance afterwards, so
 * colour, border and radius settings accumulate on one helper.
 */
package com.norvarel.qukan.ui.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The framework's base LinearLayout, used in layouts.
 */
public class QkLinearLayout extends LinearLayout {

    public QkLinearLayout(Context context) {
        super(context);
    }

    public QkLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QkLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
