/*
 * Shows the details of one NameInfo received in the launching Intent under the key "nameInfo".
 * onCreate binds the text views and loads a banner ad. It then runs initData when getXing() is
 * non-empty and initMing otherwise. Both paths show the name with its s2t conversion in
 * parentheses. Both look up each character of getName() in the zidian table, collecting its pinyin
 * and its JaneSolution and Detailed text. initData also fills the score, SanCai and five Ge views,
 * and puts text from the GlobalData maps, keyed by those values, before the dictionary text.
 */
package com.sylatro.chinesename.view;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.common.GlobalData;
import com.sylatro.chinesename.model.NameInfo;
import com.sylatro.chinesename.model.SocketReceiveArgument;
import com.sylatro.chinesename.utils.HtmlRegexpUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import taobe.tec.jcc.JChineseConvertor;

public class NameInfoActivity extends BaseActivity{

	/**
	 * Set once in onCreate from the Intent extra; both init methods read it and assume it is
	 * non-null.
	 */
	NameInfo nameInfo;
	TextView nameinfo_tv_name,nameinfo_tv_pingfen,nameinfo_tv_sancai,nameinfo_tv_wuge,nameinfo_tv_pinyin,nameinfo_tv_info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name_info);
		// The sender must put a NameInfo under this exact key, as NamesListActivity does in its
		// item click handler.
		nameInfo = (NameInfo) getIntent().getSerializableExtra("nameInfo");
		
		nameinfo_tv_name = (TextView) findViewById(R.id.nameinfo_tv_name);
		nameinfo_tv_pingfen = (TextView) findViewById(R.id.nameinfo_tv_pingfen);
		nameinfo_tv_pinyin = (TextView) findViewById(R.id.nameinfo_tv_pinyin);
		nameinfo_tv_sancai = (TextView) findViewById(R.id.nameinfo_tv_sancai);
		nameinfo_tv_wuge = (TextView) findViewById(R.id.nameinfo_tv_wuge);
		nameinfo_tv_info = (TextView) findViewById(R.id.nameinfo_tv_info);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// A null or empty getXing() goes to initMing, which never sets the score, SanCai or Ge
		// views and skips the GlobalData lookups.
		if (nameInfo.getXing()!=null && !nameInfo.getXing().equals("")) {
			initData();
		}else {
			initMing();
		}
	}
	@Override
	public void getMessage(SocketReceiveArgument msg) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	/**
	 * Name-only path: fills the name view, the pinyin view and the info view from the zidian rows
	 * of each character.
	 */
	void initMing()
	{
		// If getInstance throws, the converter stays null and nmString stays empty, so a name X is
		// shown as "X()".
		JChineseConvertor jChineseConvertor=null;
		try {
			jChineseConvertor = JChineseConvertor.getInstance();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		String nmString=""; 
		if (jChineseConvertor!=null) 
		{ 
			nmString=jChineseConvertor.s2t(nameInfo.getName().toString());
		}
		
		nameinfo_tv_name.setText(nameInfo.getName()+"("+nmString+")");
		
		StringBuilder jieshiBuilder = new StringBuilder();
		Cursor c = null;
		String sqlString ;

		int i = 0;
		
		StringBuilder sqlbBuilder = new StringBuilder();
		// Copies getName() one char at a time, so sqlbBuilder holds the same text; each char later
		// becomes a separate query parameter.
		for (i = 0; i < nameInfo.getName().length(); i++) {
			String nameChar = nameInfo.getName().substring(i,i+1);
			sqlbBuilder.append(nameChar);
		}
		
		StringBuilder pinyin = new StringBuilder();
		
		
		SQLiteDatabase db = openDatabase();
		
		try {
		// One query per character. A character with several zidian rows adds several pinyin
		// entries and several explanation blocks, each block ending in a dashed separator line. A
		// character with no row adds nothing.
		for (i = 0; i < sqlbBuilder.length(); i++) {
			sqlString = "select * from zidian where chinese = ?";
			c = db.rawQuery(sqlString, new String[]{sqlbBuilder.substring(i, i+1)});
			while(c.moveToNext()){
				
				// Each pinyin gets two leading spaces, so a character with pinyin "a" followed by
				// one with "b" yields "  a  b".
				pinyin.append("  "+c.getString(c.getColumnIndex("pinyin")));
				jieshiBuilder.append(c.getString(c.getColumnIndex("JaneSolution")));
				jieshiBuilder.append(c.getString(c.getColumnIndex("Detailed")));
				jieshiBuilder.append("\n---------------------------------------------\n");
			}
			c.close();
		}
		c.close();
		db.close();
		
		} catch (Exception e) {
			db.close();
		}
		nameinfo_tv_pinyin.setText(pinyin.toString());
		nameinfo_tv_info.setText(HtmlRegexpUtil.filterHtml(jieshiBuilder.toString()));
		
	}
	/**
	 * Full path for a NameInfo with getXing(): the same name, pinyin and dictionary text as
	 * initMing, plus the score, the SanCai value, the five Ge numbers and their interpretations.
	 */
	void initData()
	{
		JChineseConvertor jChineseConvertor=null;
		try {
			jChineseConvertor = JChineseConvertor.getInstance();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		String nmString=""; 
		if (jChineseConvertor!=null) 
		{ 
			nmString=jChineseConvertor.s2t(nameInfo.getName().toString());
		}
		
		nameinfo_tv_name.setText(nameInfo.getName()+"("+nmString+")");
		
		
		nameinfo_tv_pingfen.setText(nameInfo.getPingfen()+"");
		nameinfo_tv_sancai.setText(nameInfo.getSanCai());

		
		String tianGe = String.valueOf(nameInfo.getTianGe());
		String renGe = String.valueOf(nameInfo.getRenGe());
		String diGe = String.valueOf(nameInfo.getDiGe());
		String zongGe = String.valueOf(nameInfo.getZongGe());
		String waiGe = String.valueOf(nameInfo.getWaiGe());
		// Each number is written straight before the next label, with no separator between them.
		nameinfo_tv_wuge.setText("天格："+tianGe+"人格："+renGe+"地格："+diGe+"总格："+zongGe+"外格："+waiGe);

		
		StringBuilder sqlbBuilder ;
		String sqlString ;

		int i = 0;
		sqlbBuilder = new StringBuilder();
		for (i = 0; i < nameInfo.getName().length(); i++) {
			String nameChar = nameInfo.getName().substring(i,i+1);
			sqlbBuilder.append(nameChar);
		}
		
		StringBuilder pinyin = new StringBuilder();
		StringBuilder jieshiBuilder = new StringBuilder();
		SQLiteDatabase db = openDatabase();
		Cursor c = null;
		try {
		for (i = 0; i < sqlbBuilder.length(); i++) {
			sqlString = "select * from zidian where chinese = ?";
			c = db.rawQuery(sqlString, new String[]{sqlbBuilder.substring(i, i+1)});
			while(c.moveToNext()){
				
				pinyin.append("  "+c.getString(c.getColumnIndex("pinyin")));
				
				jieshiBuilder.append(c.getString(c.getColumnIndex("JaneSolution")));
				jieshiBuilder.append(c.getString(c.getColumnIndex("Detailed")));
				
				
				jieshiBuilder.append("\n---------------------------------------------\n");
			}
			c.close();
		}
		c.close();
		db.close();
		
		} catch (Exception e) {
			db.close();
		}
		
		nameinfo_tv_pinyin.setText(pinyin.toString());
		
		StringBuilder builder = new StringBuilder();
		// Each of the five Ge numbers must exist as a key here, because the result of get is used
		// directly. For each Ge, its jx, yy, asx and content strings are appended in that order.
		HashMap<Integer, Map<String, String>> bgzsHashMap = GlobalData.getBaguazhishuHashMap();
		
		builder.append("天格（"+bgzsHashMap.get(nameInfo.getTianGe()).get("jx")+"）\n"); //吉凶
		
		builder.append(bgzsHashMap.get(nameInfo.getTianGe()).get("yy")+" \n"); //一言
		builder.append(bgzsHashMap.get(nameInfo.getTianGe()).get("asx")+" \n");
		builder.append(bgzsHashMap.get(nameInfo.getTianGe()).get("content")+" \n"); //内容

		builder.append("人格（"+bgzsHashMap.get(nameInfo.getRenGe()).get("jx")+"）\n"); //吉凶
		
		builder.append(bgzsHashMap.get(nameInfo.getRenGe()).get("yy")+" \n"); //一言
		builder.append(bgzsHashMap.get(nameInfo.getRenGe()).get("asx")+" \n");
		builder.append(bgzsHashMap.get(nameInfo.getRenGe()).get("content")+" \n"); //内容
		
		builder.append("地格（"+bgzsHashMap.get(nameInfo.getDiGe()).get("jx")+"）\n"); //吉凶
		
		builder.append(bgzsHashMap.get(nameInfo.getDiGe()).get("yy")+" \n"); //一言
		builder.append(bgzsHashMap.get(nameInfo.getDiGe()).get("asx")+" \n");
		builder.append(bgzsHashMap.get(nameInfo.getDiGe()).get("content")+" \n"); //内容
		
		builder.append("总格（"+bgzsHashMap.get(nameInfo.getZongGe()).get("jx")+"）\n"); //吉凶
		
		builder.append(bgzsHashMap.get(nameInfo.getZongGe()).get("yy")+" \n"); //一言
		builder.append(bgzsHashMap.get(nameInfo.getZongGe()).get("asx")+" \n");
		builder.append(bgzsHashMap.get(nameInfo.getZongGe()).get("content")+" \n"); //内容
		
		builder.append("外格（"+bgzsHashMap.get(nameInfo.getWaiGe()).get("jx")+"）\n"); //吉凶
		
		builder.append(bgzsHashMap.get(nameInfo.getWaiGe()).get("yy")+" \n"); //一言
		builder.append(bgzsHashMap.get(nameInfo.getWaiGe()).get("asx")+" \n");
		builder.append(bgzsHashMap.get(nameInfo.getWaiGe()).get("content")+" \n"); //内容
		
		// getSanCai() is the key into GlobalData.getSanCai(). The entry must exist and is read for
		// jx, yy, content, jxa, jcy, jxb, cgy, jxc, rjgx and xg.
		Map<String, String> sancaiMap = GlobalData.getSanCai().get(nameInfo.getSanCai());
		
		builder.append("三才（"+sancaiMap.get("jx")+"）----------------------\n"); //吉凶
		
		
		builder.append("影响：（"+sancaiMap.get("yy")+"）\n"); //一言
		builder.append("（"+sancaiMap.get("content")+"）\n");
		
		
		
		builder.append("基础运：（"+sancaiMap.get("jxa")+"）\n");
		builder.append("（"+sancaiMap.get("jcy")+"）\n");
		
		
		
		builder.append("成功运：（"+sancaiMap.get("jxb")+"）\n");
		builder.append("（"+sancaiMap.get("cgy")+"）\n");
		
		
		builder.append("人际关系：（"+sancaiMap.get("jxc")+"）\n");
		builder.append("（"+sancaiMap.get("rjgx")+"）\n");
		
		
		
		builder.append("性格影响：\n"+sancaiMap.get("xg")+"\n");

		
		
		
		
		
		// Inserting at index 0 puts the Ge and SanCai block ahead of the dictionary text in the
		// info view.
		jieshiBuilder.insert(0, builder);
		
		nameinfo_tv_info.setText(HtmlRegexpUtil.filterHtml(jieshiBuilder.toString()));
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen; every other key keeps its usual action.
		if (event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
