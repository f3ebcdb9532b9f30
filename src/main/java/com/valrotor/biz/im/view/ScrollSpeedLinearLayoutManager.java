/*
 * A vertical, non-reversed LinearLayoutManager whose smooth scrolls use fixed durations instead of
 * distance-based ones. It also catches exceptions from starting a smooth scroll and from laying
 * out children, printing their stack traces instead of propagating them.
 */
package com.valrotor.biz.im.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    public ScrollSpeedLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                // A fixed 300 ms for the final deceleration, whatever the remaining distance dx.
                return 300;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // A fixed 100 ms per scroll step, so long and short jumps take the same time per
                // step rather than per pixel.
                return 100;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        try {
            // If this throws, the scroll is not started, but the caller continues normally.
            startSmoothScroll(linearSmoothScroller);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If layout throws, the pass stops where it failed and the error is only printed.
            super.onLayoutChildren(recycler, state);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
