/*
 * Serves the inclusive integers min..max to a wheel as strings, found by index.
 */
package com.sylatro.chinesename.wheelview;

/**
 * The numbers from min to max.
 */
public class NumericWheelAdapter implements WheelAdapter {
	private final int min, max;

	public NumericWheelAdapter(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public int getItemsCount() {
		return max - min + 1;
	}

	@Override
	public String getItem(int index) {
		return String.valueOf(min + index);
	}

	@Override
	public int getMaximumLength() {
		// Widest label in characters: 0..59 gives 2, and -5..3 gives 2 because the sign counts.
		return Math.max(String.valueOf(min).length(), String.valueOf(max).length());
	}
}
