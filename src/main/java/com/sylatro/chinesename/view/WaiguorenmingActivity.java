/*
 * Lists foreign names from the ForeignersName table, filtered by two check boxes. Any change to
 * either box calls initData, which rebuilds the query from the current box states, refills list
 * and tells the adapter to redraw. onCreate creates list and the adapter before checking both
 * boxes. This order matters because a setChecked call that changes a box's state fires its
 * listener, which runs a load.
 */
package com.sylatro.chinesename.view;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.model.ForeignersName;
import com.sylatro.chinesename.model.SocketReceiveArgument;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class WaiguorenmingActivity extends BaseActivity{

	private CheckBox checkBoxNan,checkBoxNv;
	private ListView guowai_names_list;
	
	ForeignersNameListAdapter adapter;
	/**
	 * Shared state: initData clears and refills it, and the adapter reads it for counts and rows.
	 */
	private List<ForeignersName>list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waiguorenming);
		
		checkBoxNan = (CheckBox) findViewById(R.id.guowai_cbx_nan);
		checkBoxNv = (CheckBox) findViewById(R.id.guowai_cbx_nv);
		guowai_names_list = (ListView) findViewById(R.id.guowai_names_list);
		checkBoxNan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				initData();
				
			}
		});
			
		checkBoxNv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				initData();
				
			}
		});
		
		list =new ArrayList<>();
		adapter = new ForeignersNameListAdapter();
		guowai_names_list.setAdapter(adapter);
		
		// Runs only after list and adapter exist, because a state change here triggers initData
		// through the listener.
		checkBoxNv.setChecked(true);
		checkBoxNan.setChecked(true);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	@Override
	public void getMessage(SocketReceiveArgument msg) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	void initData()
	{
		list.clear();
		SQLiteDatabase db = openDatabase();
		StringBuilder sqlBuilder = new StringBuilder();
		// The always-false 1!=1 lets each checked box add an "or" clause the same way. With both
		// boxes unchecked the query returns no rows; with both checked it returns rows with
		// nametype 1 or 0.
		sqlBuilder.append("select * from ForeignersName where 1!=1  ");
		if (checkBoxNan.isChecked()) {
			sqlBuilder.append("  or nametype=1");
		}
		if (checkBoxNv.isChecked()) {
			sqlBuilder.append("  or nametype=0");
		}
		
		// Rows come back sorted by englishName in ascending order.
		sqlBuilder.append("  order by  englishName ");
		try {
			Cursor c = db.rawQuery(sqlBuilder.toString(), null);
			while(c.moveToNext()){
				ForeignersName foreignersName = new ForeignersName();
				foreignersName.setChineseName(c.getString(c.getColumnIndex("chineseName")));
				foreignersName.setCountry(c.getString(c.getColumnIndex("Country")));
				foreignersName.setEnglishName(c.getString(c.getColumnIndex("englishName")));
				// nametype 0 is stored as 女, and any other value as 男.
				foreignersName.setNametype(c.getInt(c.getColumnIndex("nametype"))==0?"女":"男");
				foreignersName.setNote(c.getString(c.getColumnIndex("note")));
				list.add(foreignersName);
			}
			c.close();
			db.close();
			
			} catch (Exception e) {
				db.close();
			}
		adapter.notifyDataSetChanged();
	}
	class ForeignersNameListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ForeignersName foreignersName = list.get(position);
			
			if(foreignersName!=null)
			{
				ViewHolder holder =null;
				if (convertView ==null) {
					// A new row is inflated and tagged with a holder only when no recycled view is
					// given; otherwise the recycled view's holder is reused.
					view = View.inflate(WaiguorenmingActivity.this, R.layout.item_foreignersname_listviewx, null);
					holder = new ViewHolder();
					holder.tvchinesename = (TextView) view.findViewById(R.id.foreignersName_tv_item_chinesename_text);
					holder.tvenglistname = (TextView) view.findViewById(R.id.foreignersName_tv_item_englistname_text);
					holder.tvnote = (TextView) view.findViewById(R.id.foreignersName_tv_item_note_text);
					view.setTag(holder);
				}else {
					view=convertView;
					holder = (ViewHolder) view.getTag();
				}
				holder.tvchinesename.setText(foreignersName.getChineseName());
				holder.tvenglistname.setText(foreignersName.getEnglishName());
				// The note line joins the country, the nametype text and a fixed suffix, then puts
				// the note on a new line.
				holder.tvnote.setText(foreignersName.getCountry()+foreignersName.getNametype()+"孩名字\n"+foreignersName.getNote());
			}
			return view;
		}
		
	}
	
	static class ViewHolder
	{
		TextView tvchinesename,tvenglistname,tvnote;
	}
}
