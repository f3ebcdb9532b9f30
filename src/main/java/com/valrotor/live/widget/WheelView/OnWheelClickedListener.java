/*
 * Callback interface receiving the index of an item clicked on a wheel.
 */
package com.valrotor.live.widget.WheelView;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
