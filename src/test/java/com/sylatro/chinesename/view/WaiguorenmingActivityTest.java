/*
 * Checks in Robolectric that the foreign-names screen first lists eight English names in the order
 * shown, and that a row's note text is bound into its view. It then checks that its two check
 * boxes filter the list at once: clearing one box leaves four names, and clearing the other as
 * well leaves none.
 */
package com.sylatro.chinesename.view;

import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.model.ForeignersName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WaiguorenmingActivityTest {

	/**
	 * Collects each row's English name so that the whole list can be compared in one assertion; it
	 * asks the adapter again on each call, so it sees the rows left after filtering.
	 */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((ForeignersName) list.getAdapter().getItem(i)).getEnglishName());
		return names;
	}

	@Test
	public void theBoxesFilterTheNames() {
		WaiguorenmingActivity activity = Robolectric.setupActivity(WaiguorenmingActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.guowai_names_list);
		assertEquals(List.of("Anna", "Emma", "Hans", "John", "Louis", "Mary", "Peter", "Sophia"), names(list));
		ListAdapter adapter = list.getAdapter();
		// Row 2 is Hans, whose note holds two parts joined by a line break.
		TextView note = (TextView) adapter.getView(2, null, list).findViewById(R.id.foreignersName_tv_item_note_text);
		assertEquals("德国男孩名字\n约翰在德语中的简称", note.getText().toString());

		((CheckBox) activity.findViewById(R.id.guowai_cbx_nan)).setChecked(false);
		// Unchecking the box filters the list with no further press, and the four names that
		// remain keep their order.
		assertEquals(List.of("Anna", "Emma", "Mary", "Sophia"), names(list));
		((CheckBox) activity.findViewById(R.id.guowai_cbx_nv)).setChecked(false);
		assertEquals(List.of(), names(list));
	}
}
