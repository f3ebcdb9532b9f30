/*
 * Keeps a row of indicator dots in step with a ViewPager, on top of BaseCircleIndicator.
 * setViewPager builds the dots and listens for page changes, animating the selection on each new
 * page. The observer returned by getDataSetObserver rebuilds the dots when the adapter's count
 * changes, but callers must register it on the adapter themselves.
 */
package com.valrotor.biz.chat.widget.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CircleIndicator extends BaseCircleIndicator {

    private ViewPager mViewpager;
    private final ViewPager.OnPageChangeListener mInternalPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Skips the animation when the pager has no adapter or no pages.
            if (mViewpager.getAdapter() == null || mViewpager.getAdapter().getCount() <= 0) {
                return;
            }
            animatePageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private final DataSetObserver mInternalDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (mViewpager == null)
                return;
            int count = mViewpager.getAdapter() != null ? mViewpager.getAdapter().getCount() : 0;
            int currentCount = getChildCount();
            // Rebuilds only when the page count differs from the current child count. If the
            // remembered position still fits the new count, it takes the pager's current page;
            // otherwise it resets to -1. With five dots, position 4 and a count shrinking to 3, it
            // becomes -1.
            if (count == currentCount) {
                return;
            } else if (mLastPosition < count) {
                mLastPosition = mViewpager.getCurrentItem();
            } else {
                mLastPosition = -1;
            }

            createIndicators();
        }
    };

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircleIndicator(final Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewpager = viewPager;
        if (mViewpager != null && mViewpager.getAdapter() != null) {
            mLastPosition = -1;
            createIndicators();
            // Removing before adding stops repeated setViewPager calls from registering the
            // listener twice; the direct onPageSelected call then marks the current page at once.
            mViewpager.removeOnPageChangeListener(mInternalPageChangeListener);
            mViewpager.addOnPageChangeListener(mInternalPageChangeListener);
            mInternalPageChangeListener.onPageSelected(mViewpager.getCurrentItem());
        }
    }

    /**
     * Needs a non-null pager, which both callers check; a missing adapter counts as zero pages.
     */
    private void createIndicators() {
        PagerAdapter adapter = mViewpager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int currentItem = mViewpager.getCurrentItem();
        createIndicators(count, currentItem);
    }

    public DataSetObserver getDataSetObserver() {
        return mInternalDataSetObserver;
    }
}
