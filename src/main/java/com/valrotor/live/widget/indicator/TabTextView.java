/*
 * Tab label that carries a badge type and payload set through setRedHot; its click wrapper runs
 * the caller's listener and then reports the badge type and payload to a close listener.
 */
package com.valrotor.live.widget.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.valrotor.live.app.R;

public class TabTextView extends AppCompatTextView {
    public int mIndex;

    public int getIndex() {
        return mIndex;
    }

    private int type = 0;
    private Bitmap redDot;
    private Bitmap newDot;
    private Bitmap hotDot;
    /**
     * Payload handed back to the close listener; only the two-argument setRedHot replaces it.
     */
    private Object redDotparameter;

    public void setOnRedDotCloseClickListener(OnRedDotCloseClickListener mOnRedDotCloseClickListener) {
        this.mOnRedDotCloseClickListener = mOnRedDotCloseClickListener;
    }

    private OnRedDotCloseClickListener mOnRedDotCloseClickListener;

    public interface OnRedDotCloseClickListener {
        /**
         * @param redType      1：标准红点 2：NEW 3：HOT
         */
        void OnRedDotCloseClick(TabTextView view, int redType, Object redData);
    }

    /**
     * Builds with the tab indicator style attribute as default style, so the theme supplies the
     * tab's look.
     */
    public TabTextView(Context context) {
        super(context, null, R.attr.vpiTabPageIndicatorStyle);
    }

    public TabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // The caller's listener runs first; the close callback follows only while a nonzero badge
        // type is set and a listener exists, and the badge type is left unchanged here.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(v);
                if (type == 0) {
                    return;
                }
                if (mOnRedDotCloseClickListener != null) {
                    mOnRedDotCloseClickListener.OnRedDotCloseClick((TabTextView) v, type, redDotparameter);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == 1) {
        }
    }

    public void setRedHot(int redType, Object parameter) {
        type = redType;
        redDotparameter = parameter;
        requestLayout();
        invalidate();
    }

    /**
     * Unlike the two-argument form, keeps the earlier payload and skips relayout and redraw when
     * the type is unchanged.
     */
    public void setRedHot(int redType) {
        if (type != redType) {
            type = redType;
            requestLayout();
            invalidate();
        }
    }
}
