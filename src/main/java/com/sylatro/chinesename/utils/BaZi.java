package com.sylatro.chinesename.utils;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * 生辰八字 of a solar birth date; the hour is the one last given to getYearGanZhi.
 */
public class BaZi {
	private final Calendar calendar;
	/**
	 * Starts at 0, so lunar(), animalsYear() and toString() use hour 0 until getYearGanZhi stores
	 * another hour.
	 */
	private int hour;

	public BaZi(Calendar calendar) {
		this.calendar = calendar;
	}

	private Lunar lunar() {
		// Calendar counts months from 0 and Solar from 1, hence the +1. Minutes and seconds are
		// always 0.
		return Solar.fromYmdHms(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH), hour, 0, 0).getLunar();
	}

	/**
	 * 生肖
	 */
	public String animalsYear() {
		return lunar().getYearShengXiao();
	}

	/**
	 * 农历生日
	 */
	@Override
	public String toString() {
		return lunar().toString();
	}

	/**
	 * 年月日时的天干地支, eight characters
	 */
	public String getYearGanZhi(int hour) {
		this.hour = hour;
		EightChar eightChar = lunar().getEightChar();
		return eightChar.getYear() + eightChar.getMonth() + eightChar.getDay() + eightChar.getTime();
	}

	/**
	 * 八字的五行, one element per character
	 */
	public String getFiveLine() {
		return new WuXing().getWuXing(getYearGanZhi(hour));
	}
}
