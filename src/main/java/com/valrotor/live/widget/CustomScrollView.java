/*
 * A ScrollView that tells its listener when the vertical scroll position crosses a threshold set
 * with setPositionScroolY. It keeps the last reported state in isTop, so the listener hears only
 * changes of state and not every scroll step.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义计算滚动位置的scroolView
 */
public class CustomScrollView extends ScrollView {

    public interface OnScroolPositionListener {
        void onScroolChange(boolean isTop);
    }

    private OnScroolPositionListener mListener;

    /**
     * Threshold in pixels; it starts at 0, so until it is set, the first over-scroll callback at
     * any position reports true.
     */
    private int mScroolY;

    private boolean isTop;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // With a threshold of 300, scrolling to 350 reports true once, and scrolling back to 200
        // then reports false once.
        if (scrollY >= mScroolY) {
            if (!isTop) {
                isTop = true;
                mListener.onScroolChange(true);
            }
        } else {
            if (isTop) {
                isTop = false;
                mListener.onScroolChange(false);
            }
        }
    }


    public void setOnScroolPositionListener(OnScroolPositionListener listener) {
        mListener = listener;
    }

    public void setPositionScroolY(int scroolY) {
        this.mScroolY = scroolY;
    }


}
