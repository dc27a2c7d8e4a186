/*
 * Checks in Robolectric that the names list builds its rows from the application's shared
 * nameInfos, limited by saveCount and led by the highest score. It also checks that tapping a row
 * starts the report screen with that row's NameInfo, and that the back button finishes the list.
 */
package com.sylatro.chinesename.view;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.application.YSDApplication;
import com.sylatro.chinesename.model.NameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NamesListActivityTest {

	@Test
	public void theBestNamesAreListedAndOpen() {
		// The list takes its data from the application object, so the names and saveCount must be
		// set before setupActivity creates the activity.
		YSDApplication application = (YSDApplication) RuntimeEnvironment.getApplication();
		application.nameInfos.add(new NameInfo("张", "锦涛"));
		application.nameInfos.add(new NameInfo("王", "浩然"));
		application.nameInfos.add(new NameInfo("王", "雨涵"));
		// With three names stored and saveCount at 2, the adapter is expected to hold 2 rows, so
		// the row count follows saveCount and not the list size.
		application.saveCount = 2;
		NamesListActivity activity = Robolectric.setupActivity(NamesListActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.nameslist_names_list);
		assertEquals(2, list.getAdapter().getCount());
		// Row 0 must score at least as high as every stored name, including the one that was left
		// out.
		double best = ((NameInfo) list.getAdapter().getItem(0)).getPingfen();
		for (NameInfo nameInfo : application.nameInfos)
			assertTrue(best >= nameInfo.getPingfen());
		// getView with a null convertView builds a fresh row, and its score text must equal the
		// double's string form, such as 82.0.
		TextView score = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_pingfen);
		assertEquals(best + "", score.getText().toString());

		shadowOf(list).performItemClick(0);
		Intent report = shadowOf(activity).getNextStartedActivity();
		// The names are compared through toString because getName returns a StringBuilder, whose
		// equals tests identity only.
		assertEquals(((NameInfo) list.getAdapter().getItem(0)).getName().toString(),
				((NameInfo) report.getSerializableExtra("nameInfo")).getName().toString());
		assertEquals(NameInfoActivity.class.getName(), report.getComponent().getClassName());

		activity.findViewById(R.id.names_btn_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
