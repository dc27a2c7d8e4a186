/*
 * Drives the name-test screen in Robolectric. The helper types a surname and a given name, presses
 * begin and returns the intent the screen tried to start. One test passes that intent to the
 * report activity and checks its name, grid, sancai, score, pinyin and info texts. Another test
 * checks that bad input starts nothing and shows a toast. A third builds a report from a NameInfo
 * that holds only a given name.
 */
package com.sylatro.chinesename.view;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.model.NameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XingmingceshiActivityTest {

	/**
	 * Returns null when the screen started no activity, which the input-check test asserts on.
	 */
	private static Intent test(String xing, String ming) {
		XingmingceshiActivity activity = Robolectric.setupActivity(XingmingceshiActivity.class);
		((EditText) activity.findViewById(R.id.ceshi_et_xing)).setText(xing);
		((EditText) activity.findViewById(R.id.ceshi_et_name)).setText(ming);
		activity.findViewById(R.id.ceshi_btn_begin).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aTypedNameOpensItsFullReport() {
		// The intent from the test screen goes straight into buildActivity, so the report reads
		// the same extras a real launch would carry.
		NameInfoActivity report = Robolectric.buildActivity(NameInfoActivity.class, test("张", "锦涛")).setup().get();
		assertEquals("张锦涛(張錦濤)", text(report, R.id.nameinfo_tv_name));
		// 张 7, 锦 13, 涛 10
		assertEquals("天格：8人格：20地格：23总格：30外格：11", text(report, R.id.nameinfo_tv_wuge));
		// The grid values asserted above fit sums of the stroke counts: 8 is 7+1, 20 is 7+13, 23
		// is 13+10, 30 is all three, and 11 is 30-20+1.
		assertEquals("金水火", text(report, R.id.nameinfo_tv_sancai));
		// grids 0 + 1 + 8 + 1 + 8, 三才 平 4, 凶 1, 吉 8, 凶 1, and the base of 50
		assertEquals("82.0", text(report, R.id.nameinfo_tv_pingfen));
		// Pinyin is given only for the given-name characters, each preceded by two spaces.
		assertEquals("  jǐn  tāo", text(report, R.id.nameinfo_tv_pinyin));
		String info = text(report, R.id.nameinfo_tv_info);
		assertTrue(info.startsWith("天格（吉）\n8数，吉祥之数 \n"));
		assertTrue(info.contains("三才（平）"));
		assertTrue(info.contains("锦：指色彩花纹精美的丝织品"));
		// The info text must not show a raw bold tag, so any markup in it is rendered or removed.
		assertFalse(info.contains("<b>"));

		report.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(report.isFinishing());
	}

	@Test
	public void bothFieldsAreNeeded() {
		assertNull(test("", "锦涛"));
		assertEquals("姓氏不能为空", ShadowToast.getTextOfLatestToast());
		// A given name of " a1" gets the same empty-name toast as an empty field.
		assertNull(test("张", " a1"));
		assertEquals("名不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aGivenNameAloneGetsTheDictionaryPart() {
		NameInfo nameInfo = new NameInfo();
		nameInfo.setName(new StringBuilder("雨涵"));
		Intent intent = new Intent().putExtra("nameInfo", nameInfo);
		NameInfoActivity report = Robolectric.buildActivity(NameInfoActivity.class, intent).setup().get();
		assertEquals("雨涵(雨涵)", text(report, R.id.nameinfo_tv_name));
		// Without a surname no score is shown, and the name appears twice because its traditional
		// form is the same.
		assertEquals("", text(report, R.id.nameinfo_tv_pingfen));
		assertEquals("  yǔ  hán", text(report, R.id.nameinfo_tv_pinyin));
		assertTrue(text(report, R.id.nameinfo_tv_info).startsWith("从云层降下的水雨：指从云中落下的水滴"));
	}
}
