package com.sylatro.chinesename.wheelview;

/**
 * Wheel changed listener interface.
 */
public interface OnWheelChangedListener {
	/**
	 * Called when the wheel's value changes from oldValue to newValue.
	 */
	void onChanged(WheelView wheel,int oldValue,int newValue);
}
