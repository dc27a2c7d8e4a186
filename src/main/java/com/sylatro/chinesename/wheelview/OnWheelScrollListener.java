package com.sylatro.chinesename.wheelview;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {
	/**
	 * Called when the wheel starts scrolling and when it stops.
	 */
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
