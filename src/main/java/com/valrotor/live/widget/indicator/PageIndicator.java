/*
 * Contract for a page indicator that hears ViewPager page changes, binds to a pager (optionally at
 * a start page) and takes another page-change listener.
 */
package com.valrotor.live.widget.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
