/*
 * Callback interface reporting that a wheel's value changed from oldValue to newValue.
 */
package com.valrotor.live.widget.WheelView;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
