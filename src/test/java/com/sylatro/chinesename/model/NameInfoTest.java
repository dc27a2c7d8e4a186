/*
 * Checks that a NameInfo built from surname and given-name text gives the same five grid values,
 * three-element result and score as one built from explicit counts.
 */
package com.sylatro.chinesename.model;

import com.sylatro.chinesename.utils.StrokeCount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NameInfoTest {

	@Test
	public void bothConstructorsCountTheGridsAlike() {
		// 欧 8, 阳 6, 明 8: a double surname and a single given name
		NameInfo typed = new NameInfo("欧阳", "明");
		NameInfo counted = new NameInfo(14, 6, 8, 0, "欧阳", "明");
		assertEquals(9, (int) typed.getDiGe());
		// The static StrokeCount.getDiGe helper must agree with the object's own value, 9 here.
		assertEquals(StrokeCount.getDiGe("欧阳", "明"), (int) typed.getDiGe());
		assertEquals(counted.getDiGe(), typed.getDiGe());
		assertEquals(counted.getTianGe(), typed.getTianGe());
		assertEquals(counted.getRenGe(), typed.getRenGe());
		assertEquals(counted.getZongGe(), typed.getZongGe());
		assertEquals(counted.getWaiGe(), typed.getWaiGe());
		assertEquals(counted.getSanCai(), typed.getSanCai());
		// A tolerance of zero means the two paths must produce exactly the same double score.
		assertEquals(counted.getPingfen(), typed.getPingfen(), 0);
	}
}
