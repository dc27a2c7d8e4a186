/*
 * Supplies a wheel with its item count, the text at each index and a maximum length.
 */
package com.sylatro.chinesename.wheelview;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
	
	int getItemsCount();
	
	String getItem(int index);
	
	int getMaximumLength();
}
