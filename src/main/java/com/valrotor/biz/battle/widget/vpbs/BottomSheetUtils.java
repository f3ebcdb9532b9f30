/*
 * Adds a page-change listener to a ViewPager that, on every page selection, walks up from the
 * pager to the nearest ViewPagerBottomSheetBehavior and asks it to lay the sheet out again. That
 * fresh layout pass is where the behavior picks the scrolling view on the newly current page.
 */
package com.valrotor.biz.battle.widget.vpbs;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewParent;

/**
 * Lets a ViewPager inside a ViewPagerBottomSheetBehavior sheet scroll the sheet with its current page.
 */
public final class BottomSheetUtils {

    public static void setupViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The behavior is looked up on each selection, so a pager that is not inside such
                // a sheet just does nothing.
                ViewPagerBottomSheetBehavior<?> behavior = findBehavior(viewPager);
                if (behavior != null) {
                    // Posting runs the relayout request on a later message-loop pass instead of
                    // inside the selection callback.
                    viewPager.post(behavior::invalidateScrollingChild);
                }
            }
        });
    }

    /**
     * Starts at the view itself and returns the first behavior found going upward, or null.
     */
    private static ViewPagerBottomSheetBehavior<?> findBehavior(View view) {
        View current = view;
        while (current != null) {
            if (current.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) current.getLayoutParams()).getBehavior();
                if (behavior instanceof ViewPagerBottomSheetBehavior) {
                    return (ViewPagerBottomSheetBehavior<?>) behavior;
                }
            }
            ViewParent parent = current.getParent();
            // A parent that is not a View, such as the window root, ends the walk.
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
