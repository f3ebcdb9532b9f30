/*
 * Builds a centered horizontal row of white round dots and fades one of them to full opacity to
 * mark the selected page. createIndicators rebuilds all dots, resets the selection, and selects
 * the start position through animatePageSelected. animatePageSelected fades the previous dot back
 * to half and the new one up over 150 ms. mLastPosition is the state both methods share, and a
 * child's index is taken as its page position, so the row must hold only the dots.
 */
package com.valrotor.biz.chat.widget.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of round dots, one per page; the dot of the selected page is opaque, the others half
 * transparent.
 */
public class BaseCircleIndicator extends LinearLayout {
    /**
     * Dot diameter and side margin in dp, converted to pixels with the screen density.
     */
    private static final int DOT_DP = 6;
    private static final int MARGIN_DP = 3;

    /** Position of the selected dot, -1 when none is selected. */
    protected int mLastPosition = -1;

    public BaseCircleIndicator(Context context) {
        this(context, null);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void createIndicators(int count, int currentPosition) {
        removeAllViews();
        // A zero or negative count leaves the row empty and does not change mLastPosition.
        if (count <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 6 dp is 16.5 + 0.5 → 17 px and 3 dp is
        // 8.25 + 0.5 → 8 px.
        int size = (int) (DOT_DP * density + 0.5f);
        int margin = (int) (MARGIN_DP * density + 0.5f);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(0xFFFFFFFF);
            dot.setBackground(bg);
            dot.setAlpha(0.5f);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(dot, lp);
        }
        // Reset because the old dots are gone; otherwise animatePageSelected could return early
        // when currentPosition equals the old selection and leave the new dot at half alpha.
        mLastPosition = -1;
        animatePageSelected(currentPosition);
    }

    public void animatePageSelected(int position) {
        if (mLastPosition == position) {
            return;
        }
        // A value of -1, or an index past the child count, gives no view, so only the new dot is
        // animated.
        View last = mLastPosition >= 0 ? getChildAt(mLastPosition) : null;
        if (last != null) {
            last.animate().alpha(0.5f).setDuration(150).start();
        }
        // An out-of-range position gives null here, but mLastPosition is still set to it.
        View current = getChildAt(position);
        if (current != null) {
            current.animate().alpha(1f).setDuration(150).start();
        }
        mLastPosition = position;
    }
}
