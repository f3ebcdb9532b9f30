/*
 * A ConstraintLayout whose three constructors hand their arguments unchanged to the parent, plus a
 * QkViewHelper that is created on the first getHelper() call and reused afterwards, so background
 * styling is built only for views that ask for it.
 */
package com.norvarel.qukan.ui.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.support.constraint.ConstraintLayout;

/**
 * The framework's base ConstraintLayout, used in layouts.
 */
public class QkConstraintLayout extends ConstraintLayout {

    public QkConstraintLayout(Context context) {
        super(context);
    }

    public QkConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QkConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
