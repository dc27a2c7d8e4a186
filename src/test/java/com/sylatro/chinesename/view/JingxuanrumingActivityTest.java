/*
 * Opens JingxuanrumingActivity and checks its expandable list. It has 26 letter groups, and the X
 * group has its label, fold arrows and two child names with notes. Tapping a name opens
 * NameInfoActivity, which shows the pinyin and the meaning of 岚.
 */
package com.sylatro.chinesename.view;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatro.chinesename.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sylatro.chinesename.view.XingmingceshiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JingxuanrumingActivityTest {

	private static int arrow(View group) {
		// Reads which drawable resource the arrow image came from, so fold state can be compared
		// by resource id.
		return shadowOf(((ImageView) group.findViewById(R.id.item_iv_group_ruming_name)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theLettersOpenToTheirNames() {
		JingxuanrumingActivity activity = Robolectric.setupActivity(JingxuanrumingActivity.class);
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.ruming_elv_names);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(26, adapter.getGroupCount());
		// Groups are indexed by offset from 'A', so X is group 23.
		int x = 'X' - 'A';
		View group = adapter.getGroupView(x, false, null, list);
		assertEquals("X", ((TextView) group.findViewById(R.id.item_elv_group_ruming_name)).getText().toString());
		assertEquals(R.drawable.ic_group_fold_arrow, arrow(group));
		// Passing the old view back with isExpanded true reuses it and swaps in the unfold arrow.
		assertEquals(R.drawable.ic_group_unfold_arrow, arrow(adapter.getGroupView(x, true, group, list)));
		assertEquals(2, adapter.getChildrenCount(x));

		View name = adapter.getChildView(x, 0, false, null, list);
		assertEquals("晓岚", ((TextView) name.findViewById(R.id.infanname_tv_item_name_text)).getText().toString());
		assertEquals("清晨山岚，灵秀清新", ((TextView) name.findViewById(R.id.infanname_tv_item_note)).getText().toString());
		name.performClick();
		// The report screen is built from the intent that the tap started.
		NameInfoActivity report = Robolectric.buildActivity(NameInfoActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		// Each syllable carries two leading spaces.
		assertEquals("  xiǎo  lán", text(report, R.id.nameinfo_tv_pinyin));
		assertTrue(text(report, R.id.nameinfo_tv_info).contains("岚：指山林中的雾气"));
	}
}
