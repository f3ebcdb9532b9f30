/*
 * Blocks swiping by returning false from touch interception and touch handling while paging is
 * off. Adds a setCurrentItem overload that reaches ViewPager's private setter by reflection.
 */
package com.minoto.lib.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Method;

/** ViewPager whose swiping can be turned off. */
public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    /**
     * With always, ViewPager's internal setter re-populates and scrolls even when item is already current.
     */
    public void setCurrentItem(int item, boolean smoothScroll, boolean always) {
        try {
            Method m = ViewPager.class.getDeclaredMethod("setCurrentItemInternal", int.class, boolean.class, boolean.class);
            m.setAccessible(true);
            // The third argument fills the private method's always flag.
            m.invoke(this, item, smoothScroll, always);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, including an exception thrown inside the method, falls back
            // to the public setter, which does not force the repeat.
            setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so the super call is skipped while paging is off and child views still
        // get their touches.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
