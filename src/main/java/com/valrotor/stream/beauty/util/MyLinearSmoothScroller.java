package com.valrotor.stream.beauty.util;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Smooth scroller that brings the target item to the middle of the list.
 */
public class MyLinearSmoothScroller extends LinearSmoothScroller {

    public MyLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
