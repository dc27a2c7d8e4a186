/*
 * Drives the birthday dialog's wheels. setTime shows year, month and day, showHours shows only
 * hours and minutes, and the getters turn wheel indexes back into values. The day wheel is rebuilt
 * whenever the year, the month or the solar/lunar choice changes. Solar month lengths come from
 * java.util.Calendar and lunar ones from the lunar library. Indexes are offsets: the year counts
 * from 1900, month and day from 1, and hour and minute from 0.
 */
package com.sylatro.chinesename.wheelview;

import android.view.View;
import android.widget.RadioGroup;

import com.nlf.calendar.LunarMonth;
import com.sylatro.chinesename.R;

import java.util.Calendar;

/**
 * The wheels of the birthday dialog: a date (solar, or lunar when the 农历 switch is on) or a time.
 */
public class WheelMain {
	/**
	 * 201 years. Index 0 is 1900, so year 2000 sits at index 100.
	 */
	private static final int START_YEAR = 1900, END_YEAR = 2100;
	private final WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;
	private final RadioGroup calendar;
	public int screenheight;
	/** true for a solar date, false for a lunar one */
	public boolean isSolar = true;

	public WheelMain(View view) {
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_mins = (WheelView) view.findViewById(R.id.min);
		calendar = (RadioGroup) view.findViewById(R.id.calendar);
		// Switching calendars only recomputes the day count, so the same year, month and day
		// indexes are then read in the other calendar.
		calendar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				isSolar = checkedId == R.id.solar;
				updateDays();
			}
		});
	}

	/**
	 * Shows the date wheels; month is counted from 0.
	 */
	public void setTime(int year, int month, int day) {
		wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
		// setCurrentItem clamps, so a year outside 1900..2100 lands on the nearest end.
		wv_year.setCurrentItem(year - START_YEAR);
		wv_month.setAdapter(new NumericWheelAdapter(1, 12));
		wv_month.setCurrentItem(month);
		OnWheelChangedListener daysFollow = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		// Listeners are added after year and month are placed, so that placing fires no update.
		// Repeated setTime calls add more listeners, but updateDays gives the same result each
		// time.
		wv_year.addChangingListener(daysFollow);
		wv_month.addChangingListener(daysFollow);
		updateDays();
		// The day is set after its adapter exists so it is clamped to the month: day 31 in a
		// 30-day month becomes 30.
		wv_day.setCurrentItem(day - 1);
		wv_hours.setVisibility(View.GONE);
		wv_mins.setVisibility(View.GONE);
	}

	private void updateDays() {
		int days;
		// getMonth is 1-based and Calendar months are 0-based, hence the -1; 2000 with month 2
		// gives 29 days.
		if (isSolar) {
			Calendar month = Calendar.getInstance();
			month.clear();
			month.set(getYear(), getMonth() - 1, 1);
			days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		} else {
			days = LunarMonth.fromYm(getYear(), getMonth()).getDayCount();
		}
		int current = wv_day.getCurrentItem();
		wv_day.setAdapter(new NumericWheelAdapter(1, days));
		// setAdapter resets the index to 0, so the old index is saved first and then clamped. Day
		// 31 (index 30) moved to February 2000 becomes index 28, day 29.
		wv_day.setCurrentItem(Math.min(current, days - 1));
	}

	/**
	 * Shows the time wheels only.
	 */
	public void showHours(int hour, int minute) {
		wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		wv_hours.setCurrentItem(hour);
		wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
		wv_mins.setCurrentItem(minute);
		// The date controls are hidden, not reset, so their getters still return their indexes.
		calendar.setVisibility(View.GONE);
		wv_year.setVisibility(View.GONE);
		wv_month.setVisibility(View.GONE);
		wv_day.setVisibility(View.GONE);
	}

	/**
	 * yyyy-MM-dd
	 */
	public String getTime() {
		// Zero-padded: year 2000, month 1, day 1 gives "2000-01-01".
		return String.format("%d-%02d-%02d", getYear(), getMonth(), getDay());
	}

	public int getYear() {
		return wv_year.getCurrentItem() + START_YEAR;
	}

	/** counted from 1 */
	public int getMonth() {
		return wv_month.getCurrentItem() + 1;
	}

	public int getDay() {
		return wv_day.getCurrentItem() + 1;
	}

	public int getHours() {
		return wv_hours.getCurrentItem();
	}

	public int getMin() {
		return wv_mins.getCurrentItem();
	}
}
