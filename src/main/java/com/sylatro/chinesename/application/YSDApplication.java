/*
 * Loads the name-scoring lookup tables once, when the app starts. openDatabase copies the bundled
 * SQLite database to external storage if no copy exists there, then opens it. initData reads four
 * tables from it into the static maps held by GlobalData, then closes the database. The maps must
 * be filled before any NameInfo is built, because its constructors read them. onCreate runs
 * initData before creating the nameInfos list.
 */
package com.sylatro.chinesename.application;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.common.GlobalData;
import com.sylatro.chinesename.model.NameInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YSDApplication extends Application {
	public int saveCount;
	public List<NameInfo> nameInfos;

	private final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/dictionary";

	private final String DATABASE_FILENAME = "name.db";

	/**
	 * Returns an open handle that the caller must close. It returns null when any step throws,
	 * from creating the folder to opening the file.
	 */
	public SQLiteDatabase openDatabase() {
		try {
			String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
			File dirFile = new File(DATABASE_PATH);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			// The copy runs only when the file is absent; an existing file, even a stale one, is
			// opened as is. The copy is written to a .part file and renamed once complete, so a
			// failed copy leaves no partial database behind.
			if (!(new File(databaseFilename)).exists()) {

				InputStream is = this.getResources().openRawResource(R.raw.name);
				File partFile = new File(databaseFilename + ".part");
				FileOutputStream fos = new FileOutputStream(partFile);
				// Copies in 8192-byte chunks. read returns -1 at the end of the stream, which ends
				// the loop.
				byte[] buffer = new byte[8192];
				int count = 0;

				try {
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				} finally {
					fos.close();
					is.close();
				}
				partFile.renameTo(new File(databaseFilename));
			}

			// Opens the file read-write, and creates an empty database if the file is still
			// absent. The table queries in initData would then throw.
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
			return db;

		} catch (Exception e) {

		}
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// initData throws on failure, so onCreate then ends before nameInfos is assigned.
		initData();
		nameInfos = new ArrayList<>();
	}

	void initData() {
		SQLiteDatabase db = this.openDatabase();
		try {
			// If openDatabase returned null, this query throws and the catch below stops the start.
			String sqlString = "select * from [bihuashu] ";
			Cursor c = db.rawQuery(sqlString, null);

			// Fresh maps replace any earlier ones before reading, so only the tables' rows end up
			// in them. If a later query throws, the maps stay partly filled.
			GlobalData.setBihuashuHashMap(new HashMap<Integer, String>());
			GlobalData.setWuxingHashMap(new HashMap<String, String>());
			GlobalData.setBaguazhishuHashMap(new HashMap<Integer, Map<String, String>>());
			GlobalData.setSanCai(new HashMap<String, Map<String, String>>());
			while (c.moveToNext()) {
				Integer num = c.getInt(c.getColumnIndex("num"));
				String hanzi = c.getString(c.getColumnIndex("hanzi"));
				GlobalData.getBihuashuHashMap().put(num, hanzi);
			}

			c.close();
			sqlString = "select * from [hzwx] ";
			c = db.rawQuery(sqlString, null);
			while (c.moveToNext()) {
				String wx = c.getString(c.getColumnIndex("wx"));
				String hanzi = c.getString(c.getColumnIndex("hz"));
				// The map is keyed by wx, so rows that share a wx value keep only the last hz
				// read.
				GlobalData.getWuxingHashMap().put(wx, hanzi);
			}

			c.close();
			sqlString = "select * from [baguazhishu] ";
			c = db.rawQuery(sqlString, null);
			// Each num maps to its row's yy, jx, asx and content columns. NameInfo computes its
			// score from the jx value.
			while (c.moveToNext()) {
				Integer num = c.getInt(c.getColumnIndex("num"));
				Map<String, String> map = new HashMap<String, String>();
				map.put("yy", c.getString(c.getColumnIndex("yy")));
				map.put("jx", c.getString(c.getColumnIndex("jx")));
				map.put("asx", c.getString(c.getColumnIndex("asx")));
				map.put("content", c.getString(c.getColumnIndex("content")));
				GlobalData.getBaguazhishuHashMap().put(num, map);
			}

			c.close();
			sqlString = "select * from [sancai] ";
			c = db.rawQuery(sqlString, null);
			// The map is keyed by title. For NameInfo's lookup to succeed, the titles must match
			// the strings that SanCai.getSanCai returns. The jx, jxa, jxb and jxc columns feed the
			// score.
			while (c.moveToNext()) {
				String title = c.getString(c.getColumnIndex("title"));

				Map<String, String> map = new HashMap<String, String>();
				map.put("yy", c.getString(c.getColumnIndex("yy")));
				map.put("jx", c.getString(c.getColumnIndex("jx")));
				map.put("content", c.getString(c.getColumnIndex("content")));
				map.put("jcy", c.getString(c.getColumnIndex("jcy")));
				map.put("jxa", c.getString(c.getColumnIndex("jxa")));
				map.put("cgy", c.getString(c.getColumnIndex("cgy")));
				map.put("jxb", c.getString(c.getColumnIndex("jxb")));
				map.put("rjgx", c.getString(c.getColumnIndex("rjgx")));
				map.put("jxc", c.getString(c.getColumnIndex("jxc")));
				map.put("xg", c.getString(c.getColumnIndex("xg")));
				GlobalData.getSanCai().put(title, map);
			}
			c.close();

			// The handle is not kept, because all the data now lives in the maps.
			db.close();
		} catch (Exception e) {
			if (db != null) {
				db.close();
			}
			// Without the tables no name can be scored, so the start fails here with the cause
			// instead of later on the null or partial maps.
			throw new IllegalStateException("name.db could not be loaded", e);
		}
	}

}
