/*
 * Turns a birth date and time into the chart details shown on this screen, then searches a name
 * table for names that fit. The date and time dialogs update the calendar `c` and the button
 * texts, and `getBirthDayInfo` reads those texts back to show the zodiac, lunar date, eight
 * characters, five elements, season and lacking or strong elements, and to preset the five element
 * check boxes from a season table. The start button calls `getNames`, which builds the SQL and
 * other search fields on the UI thread and then starts `HandlerNameeTask`. The task reads those
 * fields on a worker thread and fills the application's shared `nameInfos` list, reporting through
 * `handler`. The volatile `isStop` flag is the only way to stop a running search, and a finished
 * or stopped search opens the name list screen.
 */
package com.sylatro.chinesename.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.application.YSDApplication;
import com.sylatro.chinesename.common.GlobalData;
import com.sylatro.chinesename.model.NameInfo;
import com.sylatro.chinesename.model.SocketReceiveArgument;
import com.sylatro.chinesename.utils.BaZi;
import com.sylatro.chinesename.utils.LunarCalendar;
import com.sylatro.chinesename.utils.StrokeCount;
import com.sylatro.chinesename.utils.otherUtil;
import com.sylatro.chinesename.wheelview.ScreenInfo;
import com.sylatro.chinesename.wheelview.WheelMain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 八字起名页面
 */
@SuppressLint("NewApi")
public class BaziActivity extends BaseActivity implements OnClickListener,OnSeekBarChangeListener{
	private Button bazi_btn_brithdayset,bazi_btn_dayset,bazi_btn_showNames,bazi_btn_timeset,bazi_btn_settime,bazi_btn_begin;
	private TextView bazi_tv_count,bazi_tv_info,bazi_tv_nameInfo;
	private CheckBox bazi_cbx_jin,bazi_cbx_mu,bazi_cbx_shui,bazi_cbx_huo,bazi_cbx_tu,bazi_cbx_withBaZi,bazi_cbx_contins;
	private RadioButton bazi_rbtn_nan,bazi_rbtn_nv;
	private EditText bazi_et_xing,bazi_et_tname,bazi_et_sname;
	private LinearLayout bazi_ll_main;
	private RelativeLayout bazi_rl_admob;
	private SeekBar bazi_seekbar_count;
	private Context context;
	/**
	 * Birth date and time in use; `getDateTime` resets it on every resume, and the time dialog
	 * reads and writes its hour and minute.
	 */
	private Calendar c;
	/**
	 * Set by `showDateTimePicker` and read by its confirm handler; the time dialog uses its own
	 * local `WheelMain` instead.
	 */
	WheelMain wheelMain;
	AlertDialog dialog;
	boolean isSolar = false,isOK = false;
	/**
	 * `count` is the number of matches in the current search; the worker increments it and message
	 * 1 displays it.
	 */
	int year,month,day,count = 0;
	/**
	 * Built as a field, so it binds to the thread that creates the activity, and its messages run
	 * on the UI thread. Message 1 refreshes the match count. Message 2, sent from onPostExecute,
	 * resets the button and opens the list; case 2 has no break but falls into default, which only
	 * breaks.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				bazi_tv_nameInfo.setText(""+count);
				break;
			case 2:
				// Marks the search as idle so the next button press starts a new run instead of
				// toggling a stop.
				isStop = true;
				bazi_btn_begin.setText("开始计算");
				bazi_btn_begin.setBackground(getResources().getDrawable(R.drawable.add_brith_baocun));
				openNameActivity();
			default:
				break;
			}
		};
	};
	/**
	 * Held so `showRequestDialog` can dismiss any earlier loading dialog before showing a new one.
	 */
	private Dialog mDialog=null;
	/**
	 * True when idle or when a stop is asked for; the worker checks it before every row, and
	 * volatile makes the UI thread's change visible there.
	 */
	volatile Boolean isStop= true;
	/**
	 * `sql` is rebuilt by `getNames` for each run. The `...String` fields hold the cleaned surname
	 * and typed characters, while `etFirString` and `etSecondString` keep the raw box text that
	 * the worker filters with.
	 */
	String sql="",xingString,etSecondString,etFirString,secondnameString="",thirdNameString="";
	YSDApplication ysdApplication;
	/**
	 * `xingCount` is the stroke total of every surname character and `lastXingCount` is the
	 * strokes of the last one; both go into every NameInfo built.
	 */
	int xingCount = 0,lastXingCount = 0;
	/**
	 * Characters mapped from the checked element boxes through `GlobalData`; the worker accepts a
	 * name when either of its characters appears in this text.
	 */
	StringBuilder hanziwuxingBuilder;
	Boolean contins,withBaZi;
	BaZi lunar;
	/**
	 * If the search found nothing but the user typed name characters, adds one entry of surname
	 * plus those characters, so the list screen still has something to show. Both the show-names
	 * button and message 2 call this.
	 */
	void openNameActivity(){
		if(ysdApplication.nameInfos.size() == 0){
			if(!(secondnameString+thirdNameString).equals("")){
				NameInfo nameInfo = new NameInfo(xingString, secondnameString+thirdNameString);
				ysdApplication.nameInfos.add(nameInfo);
			}
		}
		Intent intent = new Intent(this, NamesListActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, so the birthday button goes back to today's date
		// and `c` goes back to the stored or default time.
		this.getDateTime();
		super.onResume();
	}
	@Override
	@SuppressWarnings("static-access")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baziqiming);
		bazi_btn_brithdayset = (Button) findViewById(R.id.bazi_btn_brithdayset);
		bazi_btn_dayset = (Button) findViewById(R.id.bazi_btn_dayset);
		bazi_btn_showNames = (Button) findViewById(R.id.bazi_btn_showNames);
		bazi_et_xing = (EditText) findViewById(R.id.bazi_et_xing);
		bazi_et_sname = (EditText) findViewById(R.id.bazi_et_sname);
		bazi_et_tname = (EditText) findViewById(R.id.bazi_et_tname);
		bazi_cbx_contins = (CheckBox) findViewById(R.id.bazi_cbx_contins);
		bazi_rbtn_nan = (RadioButton) findViewById(R.id.bazi_rbtn_nan);
		bazi_rbtn_nv = (RadioButton) findViewById(R.id.bazi_rbtn_nv);
		bazi_tv_count = (TextView) findViewById(R.id.bazi_tv_count);
		bazi_seekbar_count = (SeekBar) findViewById(R.id.bazi_seekbar_count);
		bazi_tv_info = (TextView) findViewById(R.id.bazi_tv_info);
		bazi_tv_nameInfo = (TextView) findViewById(R.id.bazi_tv_nameInfo);
		bazi_cbx_jin = (CheckBox) findViewById(R.id.bazi_cbx_jin);
		bazi_cbx_mu = (CheckBox) findViewById(R.id.bazi_cbx_mu);
		bazi_cbx_shui = (CheckBox) findViewById(R.id.bazi_cbx_shui);
		bazi_cbx_huo = (CheckBox) findViewById(R.id.bazi_cbx_huo);
		bazi_cbx_tu = (CheckBox) findViewById(R.id.bazi_cbx_tu);
		bazi_cbx_withBaZi = (CheckBox) findViewById(R.id.bazi_cbx_withBaZi);
		bazi_btn_begin = (Button) findViewById(R.id.bazi_btn_begin);
		bazi_ll_main = (LinearLayout) findViewById(R.id.bazi_ll_main);
		bazi_btn_timeset = (Button)findViewById(R.id.bazi_btn_timeset);
		bazi_btn_settime = (Button)findViewById(R.id.bazi_btn_settime);
		bazi_btn_timeset.setOnClickListener(this);
		bazi_btn_settime.setOnClickListener(this);
		bazi_btn_brithdayset.setOnClickListener(this);
		bazi_btn_dayset.setOnClickListener(this);
		bazi_btn_begin.setOnClickListener(this);
		bazi_btn_showNames.setOnClickListener(this);
		bazi_seekbar_count.setOnSeekBarChangeListener(this);
		bazi_rbtn_nan.setChecked(true);
		c = Calendar.getInstance();
		ysdApplication = (YSDApplication) getApplication();
		// The save count starts at 1000 on each creation; moving the seek bar replaces it.
		ysdApplication.saveCount = 1000;
		context = this;
		bazi_btn_begin.requestFocus();
		// Requests a banner ad for the `adView` in this layout.
		AdView adView = (AdView)this.findViewById(R.id.adView);  
		 AdRequest adRequest = new AdRequest.Builder().build();  
		 adView.loadAd(adRequest);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v){
		// Both date buttons open the date dialog and both time buttons open the time dialog.
		switch (v.getId()) {
		case R.id.bazi_btn_brithdayset:
		case R.id.bazi_btn_dayset:
			showDateTimePicker();
			break;
		case R.id.bazi_btn_timeset:
		case R.id.bazi_btn_settime:
			setmore_remind();
			break;
		case R.id.bazi_btn_showNames:
			openNameActivity();
			break;
		case R.id.bazi_btn_begin:
			getNames();
			break;
		default:
			break;
		}
	}
	@SuppressLint("NewApi")
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Shows the bar's position and stores it as the application's save count.
		bazi_tv_count.setText(String.valueOf(seekBar.getProgress()));
		ysdApplication.saveCount = seekBar.getProgress();
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	/**
	 * Reads a saved hour and minute, each -1 when absent, then sets `c` to today at that time or
	 * at 12:00. The time button shows the stored numbers exactly as read, without padding.
	 */
	public void getDateTime() {
		// 读取SharedPreferences中需要的数据  
	    SharedPreferences preferences = getSharedPreferences("dingshitixing",  
	            MODE_PRIVATE);  
	    int hours = preferences.getInt("hours", -1);   
	    int min = preferences.getInt("min", -1);  
	    c = Calendar.getInstance();
	    System.out.println(c.getTime().getYear());
	    int year = otherUtil.getCurYear();
	    // MONTH counts from 0, so month is one more and is set back below as month - 1.
	    int month = c.get(c.MONTH) + 1;
	    int date = c.get(c.DATE);
	    c.set(c.YEAR, year);
	    c.set(c.MONTH, month - 1);
	    c.set(c.DATE, date);
	    // A stored hour is only used together with its stored minute; without one the time is
	    // fixed at noon.
	    if (hours != -1) {
	    	c.set(c.HOUR_OF_DAY, hours);
			c.set(c.MINUTE, min);
			c.set(c.SECOND, 0);
		}else {
			c.set(c.HOUR_OF_DAY, 12);
			c.set(c.MINUTE, 0);
			c.set(c.SECOND, 0);
		}
	    bazi_btn_brithdayset.setText(year + "年" + month + "月" + date + "日");
	    bazi_btn_settime.setText(hours + ":" + min);
	}
	/**
	 * Opens a bottom time dialog whose wheels start at `c`'s hour and minute. On confirm, writes
	 * "hour:minute" to the time button, updates `c`, and recomputes the birth info with the new
	 * hour.
	 */
	public void setmore_remind(){
		View timepickerview = LayoutInflater.from(this).inflate(R.layout.selectbirthday, null);
		final ScreenInfo screenInfo = new ScreenInfo(this);
		final	WheelMain wheelMain = new WheelMain(timepickerview);
		wheelMain.screenheight = screenInfo.getHeight();
		wheelMain.showHours(c.get(c.HOUR_OF_DAY),c.get(c.MINUTE));
		final Dialog dialog = new AlertDialog.Builder(this)
		.setView(timepickerview)
		.show();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		Button btn = (Button) timepickerview.findViewById(R.id.btn_datetime_sure);
		btn.setOnClickListener(new OnClickListener() {
		@SuppressLint("NewApi")
			public void onClick(View v) {
				// Parts are not zero-padded, so 9 and 5 give "9:5"; the date dialog later parses
				// the part before ":" back to 9.
				String info = wheelMain.getHours()+":"+wheelMain.getMin();
				bazi_btn_timeset.setText(info);
				c.set(c.HOUR_OF_DAY, wheelMain.getHours());
				c.set(c.MINUTE, wheelMain.getMin());
				dialog.dismiss();
				getBirthDayInfo(wheelMain.getHours());
			}
		});	
	}
	
	
	/**
	 * Opens a bottom date dialog that starts at today, passing Calendar's 0-based month unchanged
	 * to `setTime`. On confirm it writes the picked date into the birthday button and recomputes
	 * the birth info.
	 */
	public void showDateTimePicker() {
		View timepickerview = LayoutInflater.from(this).inflate(R.layout.selectbirthday, null);
		timepickerview.setMinimumWidth(getWindowManager().getDefaultDisplay().getWidth());
		final ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain = new WheelMain(timepickerview);
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		wheelMain.setTime(year, month, day);
		dialog = new AlertDialog.Builder(this)
		.setView(timepickerview)
		.show();
		Window window = dialog.getWindow();  
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		Button btn = (Button) timepickerview.findViewById(R.id.btn_datetime_sure);
		btn.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				isOK = true;
				bazi_btn_brithdayset.setText(wheelMain.getTime());
				// The hour is read back from the text the time dialog writes. Text without exactly
				// one ":" gives hour 0, and a part that is not a number makes parseInt throw.
				String fenzhongString = (bazi_btn_timeset.getText()) + "";
				String hourandmo[] = (fenzhongString).split(":");
				int hour = 0;
				if (hourandmo.length == 2) {
					hour =  Integer.parseInt(hourandmo[0]);
				}
				isSolar = wheelMain.isSolar;
				// `getBirthDayInfo` parses the button text as yyyy-MM-dd, so the text from
				// `getTime` must fit that pattern. If it does not, the parse throws and no info is
				// shown.
				if (wheelMain.isSolar) {
					bazi_btn_brithdayset.setHint(wheelMain.getTime());
					getBirthDayInfo(hour);
				}
				// For a lunar pick, the date is converted to solar (leap month flag false) and
				// written as "y-m-d". SimpleDateFormat accepts unpadded numbers such as "2000-3-5"
				// here, because "-" separates the fields.
				if (!wheelMain.isSolar) {
					LunarCalendar lunarCalendar = new LunarCalendar();
					int dtime[] = lunarCalendar.lunarToSolar(wheelMain.getYear(), wheelMain.getMonth(), wheelMain.getDay(), false);
					bazi_btn_brithdayset.setText(dtime[0] + "-" + dtime[1] + "-" + dtime[2]);
					getBirthDayInfo(hour);
				}
				dialog.dismiss();
			}
		});		
	}
	
	/**
	 * Parses the birthday button text, builds a BaZi from it, and composes the info text. If the
	 * text is empty, nothing happens. If the parse or the BaZi calls throw, the outer catch prints
	 * the trace and the info text stays as it was.
	 */
	@SuppressLint("NewApi")
	void getBirthDayInfo(int hour){
		String birthdayinfoString =( bazi_btn_brithdayset.getText()) + "";
		if (!birthdayinfoString.equals("")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
			Calendar cal = Calendar.getInstance();  
			try   { 
			   cal.setTime(sdf.parse(birthdayinfoString));    
			   lunar =new BaZi(cal);
			   StringBuilder stringBuilder = new StringBuilder();
			   stringBuilder.append("生肖："+ lunar.animalsYear() +"\n农历生日："+lunar.toString() + " \n生辰八字:" + lunar.getYearGanZhi(hour) );
			   stringBuilder.append("\n五行:" +  lunar.getFiveLine());
			   String sj = "";
			   // Season comes from the month part: "1990-11-03" gives 11, which is autumn.
			   // December, January and February count as winter.
			   int month = Integer.parseInt(birthdayinfoString.split("-")[1]);
			   switch (month) {
				case 1:
				case 2:
				case 12:
					sj = "冬";
					break;
				case 3:
				case 4:
				case 5:
					sj = "春";
					break;
				case 6:
				case 7:
				case 8:
					sj = "夏";
					break;
				case 9:
				case 10:
				case 11:
					sj = "秋";
					break;
				default:
					break;
				}
			   stringBuilder.append("\n生于"+ sj + "季");
				StringBuilder que = new StringBuilder();// 缺
				StringBuilder wang = new StringBuilder();// 旺
				// This local `count` hides the field of the same name. A five-element string with
				// 金 three or more times marks 金 strong, with none marks it lacking, and one or two
				// marks neither; the same test follows for each element.
				int count = countStr(lunar.getFiveLine(),"金");
				if (count >= 3) {
					wang.append("金");
				}
				if (count == 0) {
					que.append("金");
				}
				count = countStr(lunar.getFiveLine(),"木");
				if (count >= 3) {
					wang.append("木");
				}
				if (count == 0) {
					que.append("木");
				}
				count = countStr(lunar.getFiveLine(),"水");
				if (count >= 3) {
					wang.append("水");
				}
				if (count == 0) {
					que.append("水");
				}
				count = countStr(lunar.getFiveLine(),"火");
				if (count >= 3) {
					wang.append("火");
				}
				if (count == 0) {
					que.append("火");
				}
				count = countStr(lunar.getFiveLine(),"土");
				if (count >= 3) {
					wang.append("土");
				}
				if (count == 0) {
					que.append("土");
				}
				stringBuilder.append("   缺"+que+"旺"+wang);
				//查询四季的五行  取神
				SQLiteDatabase db = openDatabase();
				try {
					// Uses the character at index 5 of `getFiveLine` as the `wh` key. A shorter
					// string throws here, and the inner catch closes the database. The info text
					// is still set below, just without the season line, and the boxes keep their
					// state.
					String sqlString = "select * from [sjrs] where wh ='"+ lunar.getFiveLine().substring(5,6) + "'  and sj = '"+sj+"'" ;
					Cursor c = db.rawQuery(sqlString, null);
					// Each row appends its text and resets all five boxes from its `qushen` value,
					// so with several rows the last one decides. With no rows the boxes are left
					// as they were. This Cursor `c` hides the calendar field.
					while (c.moveToNext()) {
						String qsString = c.getString(c.getColumnIndex("sjrs"));//查询四季有利的五行  如 金
						stringBuilder.append("\n四季取神：");
						stringBuilder.append(qsString);
						String qushenString = c.getString(c.getColumnIndex("qushen"));//查询四季有利的五行  如 金
						if (qushenString.contains("金")) {
							bazi_cbx_jin.setChecked(true);
						}else {
							bazi_cbx_jin.setChecked(false);
						}
						if (qushenString.contains("木")) {
							bazi_cbx_mu.setChecked(true);
						}else {
							bazi_cbx_mu.setChecked(false);
						}
						if (qushenString.contains("水")) {
							bazi_cbx_shui.setChecked(true);
						}else {
							bazi_cbx_shui.setChecked(false);
						}
						if (qushenString.contains("火")) {
							bazi_cbx_huo.setChecked(true);
						}else {
							bazi_cbx_huo.setChecked(false);
						}
						if (qushenString.contains("土")) {
							bazi_cbx_tu.setChecked(true);
						}else {
							bazi_cbx_tu.setChecked(false);
						}
					}
					c.close();
					db.close();
				} catch (Exception e) {
					db.close();
					
				}
				bazi_tv_info.setText(stringBuilder.toString());
			} catch(Exception e)  {   
			    e.printStackTrace();   
			}   
		}
	}
	
	/**
	 * @param str1 源字符串
	 * @param str2 特定字符串
	 * @return 源字符串中含有特定字符串的个数
	 */
	public int countStr(String str1, String str2) {

		int counter = 0;

		// Returning early here gives the same result the loop would give.
		if (str1.indexOf(str2) == -1) {
			return 0;
		}
		while (str1.indexOf(str2) != -1) {
			counter++;
			str1 = str1.substring(str1.indexOf(str2) + str2.length());
		}
		return counter;
	}	
	
	/**
	 * Replaces any open loading dialog with a new one built from the animated layout.
	 */
	private void showRequestDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
		mDialog = DialogFactory.showRoundProcessDialog(this,
				R.layout.loading_process_dialog_anim);
		mDialog.show();
	}
	@SuppressLint("NewApi")
	void getNames(){
			xingString = clearNotChinese((bazi_et_xing.getText()) + ""
					).trim();
			secondnameString = clearNotChinese((bazi_et_sname.getText()) + ""
					).trim();
			thirdNameString = clearNotChinese((bazi_et_tname.getText()) + ""
					).trim();
			if (xingString.equals("") ) {
				Toast.makeText(this, "姓氏不能为空", Toast.LENGTH_LONG).show();
			}else {
				isStop = !isStop;
				if (!isStop) {
					bazi_btn_begin.setBackground(getResources().getDrawable(R.drawable.add_brith_begined));
					bazi_btn_begin.setText("停止计算");
					if (bazi_rbtn_nan.isChecked()) {
						// The male radio selects nameType 1 and the female radio selects 0. The
						// male radio is checked at creation.
						sql = "select * from nameinfo where nameType=1";
					}
					if (bazi_rbtn_nv.isChecked()) {
						sql = "select * from nameinfo where nameType=0";
					}
					// Stroke counts per surname character; the surname is non-empty here, so
					// taking the last element is safe. Two characters of 8 and 5 strokes give
					// `xingCount` 13 and `lastXingCount` 5.
					List<Integer> xingStrokeCount = new ArrayList<Integer>();
					for (int i = 0; i < xingString.length(); i++) {
						String x = xingString.substring(i, i+1);
						xingStrokeCount.add(StrokeCount.getStrokeCount(x));
					}
					xingCount = 0;
					for (int x : xingStrokeCount) {
						xingCount += x;
					}
					lastXingCount = xingStrokeCount.get(xingStrokeCount.size()-1); 
					// Rebuilt for each run. With no element checked it stays empty, and then
					// `contains` only passes rows whose first or second column is empty.
					hanziwuxingBuilder = new StringBuilder();
					//将选中的五行转成汉字
					if (bazi_cbx_jin.isChecked()) {
						hanziwuxingBuilder.append(GlobalData.getWuxingHashMap().get("金"));
					}
					if (bazi_cbx_mu.isChecked()) {
						hanziwuxingBuilder.append(GlobalData.getWuxingHashMap().get("木"));
					}
					if (bazi_cbx_shui.isChecked()) {
						hanziwuxingBuilder.append(GlobalData.getWuxingHashMap().get("水"));
					}
					if (bazi_cbx_huo.isChecked()) {
						hanziwuxingBuilder.append(GlobalData.getWuxingHashMap().get("火"));
					}
					if (bazi_cbx_tu.isChecked()) {
						hanziwuxingBuilder.append(GlobalData.getWuxingHashMap().get("土"));
					}
					//模糊还是精准搜索
					etFirString = (bazi_et_sname.getText()) + "";	
					etSecondString = (bazi_et_tname.getText()) + "";	
				    contins = bazi_cbx_contins.isChecked();//模糊查询
					withBaZi = bazi_cbx_withBaZi.isChecked();//是否结合八字
					//确认是否含有包括字 写SQL
					if (contins) {
						// In fuzzy mode, either typed character may sit in either column. With A
						// and B typed, this adds " and ( first ='A' or second ='A' or first ='B'
						// or second ='B' )".
						if (!secondnameString.equals("") || !thirdNameString.equals("")) {
							sql += " and (";
							if (!secondnameString.equals("")) {
								sql += " first ='" + secondnameString +"'  or second ='"+secondnameString+"'";
							}
							if (!thirdNameString.equals("")) {
								if (!secondnameString.equals("")) {
									sql += " or first ='" + thirdNameString +"'  or second ='"+ thirdNameString +"'";								
								}else {
									sql += "  first ='" + thirdNameString +"'  or second ='"+ thirdNameString +"'";		
								}
							}
							sql += " )";
						}
					}else {
						// In exact mode the SQL tests the first column for a typed first character
						// (for either, when both are typed), and the second column when only the
						// second is typed. The position check is made again per row in doInBackground.
						if (!secondnameString.equals("") || !thirdNameString.equals("")) {
							sql += " and (";
							if (!secondnameString.equals("")) {
								sql += " first ='" + secondnameString +"'" ;
							}
							if (!thirdNameString.equals("")) {
								if (!secondnameString.equals("")) {
									sql += " or  first ='" + thirdNameString +"'" ;											
								}else {
									sql += " second ='" + thirdNameString +"'" ;										
								}
							}
							sql += " )";
						}
					}
					// Reset before each run, because the worker only ever increments it.
					count = 0;
					// A new task for every run, since one AsyncTask instance can be executed only
					// once.
					HandlerNameeTask handlerNameeTask = new HandlerNameeTask();
					handlerNameeTask.execute();
				}else {
					bazi_btn_begin.setText("开始计算");
					bazi_btn_begin.setBackground(getResources().getDrawable(R.drawable.add_brith_baocun));
				}
			}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops a running search through the same toggle as the button; otherwise it closes
		// this screen as usual.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !isStop) {
			getNames();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void getMessage(SocketReceiveArgument msg) {
	}
	
	/**
	 * 专门处理 重查询操作
	 *
	 */
	private class HandlerNameeTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Runs on the UI thread after `doInBackground` returns, whether the scan finished, broke
		 * on `isStop`, or hit an exception. Message 2 then resets the button and opens the list.
		 */
		@Override
		protected void onPostExecute(Void result) {
			Message msg = Message.obtain();
			msg.what = 2;
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A fresh list on each run, so the list screen sees only this run's matches.
			ysdApplication.nameInfos = new ArrayList<NameInfo>();
			SQLiteDatabase db = openDatabase();
			try {
				String  sqlString = sql;
				Cursor c = db.rawQuery(sqlString, null);
				while (c.moveToNext()) {
					// Stops before reading the next row once `isStop` is set; matches found so far
					// are kept.
					if(isStop){
						break;
						}
					String fname = c.getString(c.getColumnIndex("first"));
					String sname = c.getString(c.getColumnIndex("second"));
					int firstMingCount = c.getInt(c.getColumnIndex("firstCount"));
					int secondMingCount = c.getInt(c.getColumnIndex("secondCound"));
					//判断是否包含
					String string = fname+sname;
					// Any string contains "", so when one box is empty this test passes every row,
					// and only the SQL clause narrows the results.
					if (contins) {
						if (string.contains(etFirString) || string.contains(etSecondString)) {
							//是否结合八字
							if (withBaZi) {
								// With the chart option on, a row is kept only if its first or
								// second character appears among the mapped element characters.
								if (hanziwuxingBuilder.toString().contains(fname)
										||hanziwuxingBuilder.toString().contains(sname)) {
							NameInfo nameInfo = new NameInfo(xingCount, lastXingCount,firstMingCount, secondMingCount,xingString, string);
							ysdApplication.nameInfos.add(nameInfo);
							count++;
							// One message per match keeps the on-screen count current while the
							// scan runs.
							Message msg = Message.obtain();
							msg.what = 1;
							handler.sendMessage(msg);
								}
							}else {
							NameInfo nameInfo = new NameInfo(xingCount, lastXingCount,firstMingCount, secondMingCount,xingString, string);
							ysdApplication.nameInfos.add(nameInfo);
							count++;
							Message msg = Message.obtain();
							msg.what = 1;
							handler.sendMessage(msg);	
							}
						}
					}else {
						// Exact mode: a typed first character must equal the first column and a
						// typed second character must equal the second column, both after
						// trimming. With only "B" typed second, a row with second column B passes.
						if (!etFirString.equals("") && !etFirString.trim().equals(fname.trim())) {
							continue;
						}
						if (!etSecondString.trim().equals("") && !etSecondString.trim().equals(sname.trim())) {
							continue;
						}
						if (withBaZi) {
							if (hanziwuxingBuilder.toString().contains(fname)
									||hanziwuxingBuilder.toString().contains(sname)) {
						NameInfo nameInfo = new NameInfo(xingCount, lastXingCount,firstMingCount, secondMingCount,xingString, string);
						ysdApplication.nameInfos.add(nameInfo);
						count++;
						Message msg = Message.obtain();
						msg.what = 1;
						handler.sendMessage(msg);
							}
						}else {
						NameInfo nameInfo = new NameInfo(xingCount,lastXingCount, firstMingCount, secondMingCount,xingString, string);
						ysdApplication.nameInfos.add(nameInfo);
						count++;
						Message msg = Message.obtain();
						msg.what = 1;
						handler.sendMessage(msg);
						}
					}
				}
				c.close();
				db.close();
			} catch (Exception e) {
				db.close();
			}
			return null;
		}
	}
	}
