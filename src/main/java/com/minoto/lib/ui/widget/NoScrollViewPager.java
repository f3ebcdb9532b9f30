/*
 * A ViewPager whose swiping can be switched on and off while its pages stay usable. Paging is off
 * by default until setScroll(true) is called.
 */
package com.minoto.lib.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止左右滑动的viewpager
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so a freshly created pager ignores swipes.
     */
    private boolean isScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Never intercepting lets child views inside the pages still get their touches.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScroll) {
            return super.onTouchEvent(event);

        } else {
            // Consuming the event without passing it to ViewPager stops any page drag.
            return true;
        }
    }

    /**
     * true 可以滑动
     * <p>
     * false 禁止滑动
     *
     * @param isScroll
     */
    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
