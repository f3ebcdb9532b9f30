package com.valrotor.live.widget.indicator;

/**
 * Supplies one drawable resource id per page; index runs from 0 to getCount() - 1.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();
}
