/*
 * Callback pair marking when a wheel starts and finishes scrolling.
 */
package com.valrotor.live.widget.WheelView;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
