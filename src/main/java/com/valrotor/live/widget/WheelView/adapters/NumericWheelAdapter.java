/*
 * Wheel text adapter for a run of integers between minValue and maxValue. Each item is formatted
 * with an optional String.format pattern. Items are listed ascending, or descending when the show
 * type is 1.
 */
package com.valrotor.live.widget.WheelView.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    private int minValue = 0;
    private int maxValue = 0;
    private int mShowType = 0;

    private String format;

    public NumericWheelAdapter(Context context) {
        // The defaults 0 and 9 give ten items, "0" through "9".
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    /**
     * A null format means plain decimal text.
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setShowType(int showType) {
        this.mShowType = showType;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Ascending example with min 1 and max 12: index 0 gives 1 and index 11 gives 12.
            int value = this.minValue + index;
            if (this.mShowType == 1) {//降序
                // Descending example with the same range: index 0 gives 12 and index 11 gives 1.
                value = maxValue - index;
            }
            // A pattern such as "%02d" turns 5 into "05". Without a pattern, Integer.toString
            // gives "5".
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included, so the range 1 to 12 counts 12 items.
        return Math.abs(maxValue - minValue) + 1;
    }

    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    public void setCurrentIndex(int index) {

    }
}
