package com.valrotor.biz.gift.anim.bsr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layer that hosts gift animation paths: each added path shows its child for the path's
 * duration, then its end listeners run.
 */
public class BSRGiftLayout extends FrameLayout {
    private float alphaTrigger = 1f;

    public BSRGiftLayout(Context context) {
        this(context, null);
    }

    public BSRGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BSRGiftLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Alpha given to the children of paths added afterwards. */
    public void setAlphaTrigger(float alphaTrigger) {
        this.alphaTrigger = alphaTrigger;
    }

    public void addChild(final BSRPathBase path, ViewGroup.LayoutParams params) {
        if (path == null) {
            return;
        }
        if (path.getChild() != null) {
            path.getChild().setAlpha(alphaTrigger);
            if (path.getChild().getParent() == null) {
                addView(path.getChild(), params);
            }
        }
        postDelayed(path::notifyEnd, Math.max(0, path.getDuring()));
    }
}
