package com.sylatro.chinesename.utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * 农历与公历转换
 */
public class LunarCalendar {

	/**
	 * 农历转公历, returns {year, month, day}; leap picks the leap month of that number.
	 */
	public int[] lunarToSolar(int year, int month, int day, boolean leap) {
		// The library marks a leap month with a negative month number. Months count from 1 both
		// here and in the result.
		Solar solar = Lunar.fromYmd(year, leap ? -month : month, day).getSolar();
		return new int[] { solar.getYear(), solar.getMonth(), solar.getDay() };
	}
}
