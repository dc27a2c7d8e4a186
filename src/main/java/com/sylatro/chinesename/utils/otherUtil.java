/*
 * Reads the current calendar year from the default time zone.
 */
package com.sylatro.chinesename.utils;

import java.util.Calendar;

public class otherUtil {

	/**
	 * 当前年份
	 */
	public static int getCurYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}
}
