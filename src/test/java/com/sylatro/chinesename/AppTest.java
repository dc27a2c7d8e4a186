package com.sylatro.chinesename;

import android.app.Activity;
import android.os.Environment;

import com.google.android.gms.ads.AdView;
import com.sylatro.chinesename.common.GlobalData;
import com.sylatro.chinesename.utils.StrokeCount;
import com.sylatro.chinesename.view.BaziActivity;
import com.sylatro.chinesename.view.JingxuanrumingActivity;
import com.sylatro.chinesename.view.NamesListActivity;
import com.sylatro.chinesename.view.WaiguorenmingActivity;
import com.sylatro.chinesename.view.XingmingceshiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
		assertEquals(5, GlobalData.getWuxingHashMap().size());
		assertTrue(GlobalData.getWuxingHashMap().get("水").contains("浩"));
		assertEquals(81, GlobalData.getBaguazhishuHashMap().size());
		assertEquals("大吉", GlobalData.getSanCai().get("木火土").get("jx"));
		assertEquals(125, GlobalData.getSanCai().size());
	}

	@Test
	public void everyScreenStartsWithItsAd() {
		for (Class<? extends Activity> screen : new Class[] { BaziActivity.class, XingmingceshiActivity.class,
				JingxuanrumingActivity.class, WaiguorenmingActivity.class, NamesListActivity.class }) {
			Activity activity = Robolectric.setupActivity(screen);
			assertTrue(screen.getName(), activity.findViewById(R.id.adView) instanceof AdView);
		}
	}
}
