/*
 * A ViewPager subclass that adds only the two standard view constructors, so it behaves exactly
 * like a plain ViewPager.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the gift panel pages.
 */
public class GiftViewPager extends ViewPager {

    public GiftViewPager(Context context) {
        super(context);
    }

    public GiftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
