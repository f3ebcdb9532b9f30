/*
 * Text data source for a wheel, giving the item count, each item's string by index, and a maximum
 * length.
 */
package com.valrotor.live.widget.WheelView;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
