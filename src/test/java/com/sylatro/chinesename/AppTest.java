/*
 * Checks that, once Robolectric has created the application, name.db sits under external storage's
 * dictionary folder and the lookup tables are filled. The tables hold stroke counts for three
 * characters, five element groups with 浩 under 水, 81 entries in the bagua table, and 125
 * three-element combinations where 木火土 is rated 大吉.
 */
package com.sylatro.chinesename;

import android.os.Environment;

import com.sylatro.chinesename.common.GlobalData;
import com.sylatro.chinesename.utils.StrokeCount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void startCopiesTheDatabaseAndLoadsTheTables() {
		assertTrue(new File(Environment.getExternalStorageDirectory(), "dictionary/name.db").isFile());
		assertEquals(4, (int) StrokeCount.getStrokeCount("王"));
		assertEquals(22, (int) StrokeCount.getStrokeCount("镶"));
		assertEquals(12, (int) StrokeCount.getStrokeCount("婷"));
		assertEquals(5, GlobalData.getWuxingHashMap().size());
		assertTrue(GlobalData.getWuxingHashMap().get("水").contains("浩"));
		assertEquals(81, GlobalData.getBaguazhishuHashMap().size());
		assertEquals("大吉", GlobalData.getSanCai().get("木火土").get("jx"));
		assertEquals(125, GlobalData.getSanCai().size());
	}
}
