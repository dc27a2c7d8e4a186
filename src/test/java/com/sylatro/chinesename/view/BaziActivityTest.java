/*
 * Drives BaziActivity through Robolectric: picking dates and times in the wheel dialogs, reading
 * back the chart text and the checked element boxes, setting the kept-name count, and running the
 * name scan. Setup makes AsyncTask work run inline, so a scan finishes within the click unless a
 * test holds the tasks. The executor override is reset after each test.
 */
package com.sylatro.chinesename.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.application.YSDApplication;
import com.sylatro.chinesename.model.NameInfo;
import com.sylatro.chinesename.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.sylatro.chinesename.view.XingmingceshiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaziActivityTest {
	private BaziActivity activity;
	private YSDApplication application;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(BaziActivity.class);
		application = (YSDApplication) activity.getApplication();
		// Runnable::run executes each task at once on the test thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void reset() {
		// Resetting undoes the override, so the next test starts from the default executor.
		ShadowPausedAsyncTask.reset();
	}

	private static WheelView wheel(Dialog dialog, int id) {
		return (WheelView) dialog.findViewById(id);
	}

	private void pickDate(boolean lunar, int year, int month, int day) {
		activity.findViewById(R.id.bazi_btn_dayset).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The lunar switch comes before the wheels move, so the day wheel is sized for the lunar
		// month.
		if (lunar)
			((RadioGroup) dialog.findViewById(R.id.calendar)).check(R.id.lunar);
		wheel(dialog, R.id.year).setCurrentItem(year - 1900);
		wheel(dialog, R.id.month).setCurrentItem(month - 1);
		// The day is set last so it is clamped against the month chosen just above.
		wheel(dialog, R.id.day).setCurrentItem(day - 1);
		dialog.findViewById(R.id.btn_datetime_sure).performClick();
	}

	private void pickTime(int hour, int minute) {
		activity.findViewById(R.id.bazi_btn_timeset).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		wheel(dialog, R.id.hour).setCurrentItem(hour);
		wheel(dialog, R.id.min).setCurrentItem(minute);
		dialog.findViewById(R.id.btn_datetime_sure).performClick();
	}

	private String checkedElements() {
		StringBuilder checked = new StringBuilder();
		// Boxes are read in the fixed order jin, mu, shui, huo, tu, and only checked ones add
		// their label.
		for (int id : new int[] { R.id.bazi_cbx_jin, R.id.bazi_cbx_mu, R.id.bazi_cbx_shui, R.id.bazi_cbx_huo, R.id.bazi_cbx_tu }) {
			CheckBox box = (CheckBox) activity.findViewById(id);
			if (box.isChecked())
				checked.append(box.getText());
		}
		return checked.toString();
	}

	/**
	 * The chart for solar 2000-01-01 at the default hour, which is the same as 0:00. Lunar 1999
	 * month 11 day 25 is that same day.
	 */
	private static final String NEW_YEAR_2000 = "生肖：兔\n农历生日：一九九九年冬月廿五 \n生辰八字:己卯丙子戊午壬子\n五行:土木火水土火水水"
			+ "\n生于冬季   缺金旺水\n四季取神：火生冬季，失令而弱，宜生宜扶";

	@Test
	public void aSolarDateFillsTheBaziText() {
		Calendar today = Calendar.getInstance();
		// Before any pick, the button shows today's date unpadded, with 年月日 markers.
		assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DATE) + "日",
				text(activity, R.id.bazi_btn_brithdayset));
		pickDate(false, 2000, 1, 1);
		assertEquals("2000-01-01", ((TextView) activity.findViewById(R.id.bazi_btn_brithdayset)).getText().toString());
		assertEquals(NEW_YEAR_2000, text(activity, R.id.bazi_tv_info));
		assertEquals("木火", checkedElements());
	}

	@Test
	public void aLunarDateIsTurnedIntoItsSolarDay() {
		pickDate(true, 1999, 11, 25);
		// A lunar pick shows the converted solar date unpadded, unlike the solar path's
		// "2000-01-01".
		assertEquals("2000-1-1", ((TextView) activity.findViewById(R.id.bazi_btn_brithdayset)).getText().toString());
		assertEquals(NEW_YEAR_2000, text(activity, R.id.bazi_tv_info));
	}

	@Test
	public void theDaysFollowTheMonth() {
		activity.findViewById(R.id.bazi_btn_dayset).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Index 30 asks for day 31, clamped if this month is shorter. After February 2000, a
		// 29-day month, updateDays brings it to index 28.
		wheel(dialog, R.id.day).setCurrentItem(30);
		wheel(dialog, R.id.year).setCurrentItem(2000 - 1900);
		wheel(dialog, R.id.month).setCurrentItem(1);
		assertEquals(28, wheel(dialog, R.id.day).getCurrentItem());
	}

	@Test
	public void aDragTurnsTheWheel() {
		activity.findViewById(R.id.bazi_btn_dayset).performClick();
		// Idling lets the dialog lay out, so the wheel has a real height.
		shadowOf(Looper.getMainLooper()).idle();
		WheelView month = wheel(ShadowDialog.getLatestDialog(), R.id.month);
		month.setCurrentItem(5);
		float item = month.getHeight() / 5f;
		month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 3 * item, 0));
		// Going from 3 rows down to half a row drags up 2.5 rows. Two whole steps raise index 5 to
		// 7, and the half row is dropped on release.
		month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 0.5f * item, 0));
		month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0.5f * item, 0));
		assertEquals(7, month.getCurrentItem());
	}

	@Test
	public void theTimeDialogSetsTheHour() {
		pickTime(12, 30);
		assertEquals("12:30", text(activity, R.id.bazi_btn_timeset));
		activity.findViewById(R.id.bazi_btn_timeset).performClick();
		assertEquals(12, wheel(ShadowDialog.getLatestDialog(), R.id.hour).getCurrentItem());
		pickDate(false, 2000, 1, 1);
		// At hour 12 the last pair becomes 戊午 instead of the default 壬子.
		assertTrue(text(activity, R.id.bazi_tv_info).contains("生辰八字:己卯丙子戊午戊午\n"));
		pickTime(0, 0);
		assertEquals(NEW_YEAR_2000, text(activity, R.id.bazi_tv_info));
	}

	@Test
	public void theSeekBarSetsHowManyNamesAreKept() {
		((SeekBar) activity.findViewById(R.id.bazi_seekbar_count)).setProgress(20);
		assertEquals("20", text(activity, R.id.bazi_tv_count));
		assertEquals(20, application.saveCount);
	}

	/**
	 * Blank given-name fields match any character. It returns the given names the application kept
	 * after the scan.
	 */
	private List<String> scan(String xing, String second, String third) {
		((EditText) activity.findViewById(R.id.bazi_et_xing)).setText(xing);
		((EditText) activity.findViewById(R.id.bazi_et_sname)).setText(second);
		((EditText) activity.findViewById(R.id.bazi_et_tname)).setText(third);
		activity.findViewById(R.id.bazi_btn_begin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(NamesListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("开始计算", text(activity, R.id.bazi_btn_begin));
		List<String> names = new ArrayList<String>();
		for (NameInfo nameInfo : application.nameInfos)
			names.add(nameInfo.getMing());
		return names;
	}

	@Test
	public void theScanKeepsTheMatchingNames() {
		// The surname alone keeps 17 names, and the count label shows the same number.
		assertEquals(17, scan("王", "", "").size());
		assertEquals("17", text(activity, R.id.bazi_tv_nameInfo));
		assertEquals(List.of("明杰", "明涛", "明峰"), scan("王", "明", ""));
		assertEquals(List.of("锦涛", "明涛"), scan("王", "", "涛"));
		((CheckBox) activity.findViewById(R.id.bazi_cbx_contins)).setChecked(true);
		// With the contains box checked, 浩 may sit in either position.
		assertEquals(List.of("浩然", "钧浩", "浩岩"), scan("王", "浩", ""));
		((CheckBox) activity.findViewById(R.id.bazi_cbx_withBaZi)).setChecked(true);
		((CheckBox) activity.findViewById(R.id.bazi_cbx_jin)).setChecked(true);
		assertEquals(List.of("铭泽", "锦涛", "钧浩", "晨锋"), scan("王", "", ""));
		activity.findViewById(R.id.bazi_rbtn_nv).performClick();
		assertEquals(List.of("钰涵", "锦兰"), scan("王", "", ""));
	}

	@Test
	public void withNoMatchTheTypedNameIsListed() {
		activity.findViewById(R.id.bazi_btn_showNames).performClick();
		shadowOf(activity).getNextStartedActivity();
		assertTrue(application.nameInfos.isEmpty());
		// When nothing matches and both given characters are fixed, the typed name itself is kept.
		assertEquals(List.of("泽宇"), scan("王", "泽", "宇"));
		activity.findViewById(R.id.bazi_btn_showNames).performClick();
		NamesListActivity list = Robolectric.buildActivity(NamesListActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals(1, ((ListView) list.findViewById(R.id.nameslist_names_list)).getAdapter().getCount());
	}

	@Test
	public void stopOrBackEndsTheScan() {
		List<Runnable> held = new ArrayList<Runnable>();
		// Held tasks never run, so the scan stays in its running state.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		((EditText) activity.findViewById(R.id.bazi_et_xing)).setText("王");
		activity.findViewById(R.id.bazi_btn_begin).performClick();
		assertEquals("停止计算", text(activity, R.id.bazi_btn_begin));
		// Back during a scan stops it and keeps the activity open.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("开始计算", text(activity, R.id.bazi_btn_begin));
		assertFalse(activity.isFinishing());
		// Running the held task after the stop leaves no names, so a stopped scan's result is
		// discarded.
		held.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(application.nameInfos.isEmpty());
		// With no scan running, a full back press finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aSurnameIsNeeded() {
		activity.findViewById(R.id.bazi_btn_begin).performClick();
		assertEquals("姓氏不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
