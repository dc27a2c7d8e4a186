/*
 * Lists the generated names held by YSDApplication, sorted by getPingfen() from highest to lowest
 * and capped at saveCount entries. onCreate copies the application's list, sorts and trims it,
 * then binds NamesListAdapter. Tapping a row starts NameInfoActivity with that row's NameInfo
 * under the "nameInfo" extra. The back button finishes the screen.
 */
package com.sylatro.chinesename.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.application.YSDApplication;
import com.sylatro.chinesename.model.NameInfo;
import com.sylatro.chinesename.model.SocketReceiveArgument;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 起名结果界面
 */
public class NamesListActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView nameslist_names_list;
	private Button names_btn_back;

	/**
	 * Local copy of the application's list. After trimming it may be a subList view of the sorted
	 * copy. Both the adapter and the click handler index into it, so row positions match list
	 * positions.
	 */
	public List<NameInfo> nameInfos;
	YSDApplication ysdApplication;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_names_list);

		nameslist_names_list = (ListView) findViewById(R.id.nameslist_names_list);
		names_btn_back = (Button) findViewById(R.id.names_btn_back);
		names_btn_back.setOnClickListener(this);
		ysdApplication = (YSDApplication) getApplication();
		
		
		
		nameInfos = new ArrayList<>();
		
		// Copying first means the sorting and trimming below leave the order of the application's
		// own list unchanged.
		nameInfos.addAll(ysdApplication. nameInfos);
		// sort by score, highest first
		Comparator comp = new Comparator() {

			@Override
			public int compare(Object o1, Object o2) {
				int i = 0;
				NameInfo nInfo1 = (NameInfo) o1;
				NameInfo nInfo2 = (NameInfo) o2;
				// Returning -1 when the first value is higher puts higher values first. Equal
				// values return 0, so Collections.sort, being stable, keeps their copied order.
				if (nInfo1.getPingfen()>nInfo2.getPingfen()) {
					i=-1;
				}else if(nInfo1.getPingfen()== nInfo2.getPingfen())
				{
					i=0;
				}
				else if(nInfo1.getPingfen()< nInfo2.getPingfen())
				{
					i=1;
				}
				return i;
			}
		};
		Collections.sort(nameInfos, comp);
		// With saveCount 10 and 25 names, only the 10 highest remain; with 7 names the whole list
		// is kept.
		if (nameInfos.size()>ysdApplication.saveCount) {
			nameInfos = nameInfos.subList(0, ysdApplication.saveCount);
		}
		
		
		nameslist_names_list.setAdapter(new NamesListAdapter());
		nameslist_names_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				NameInfo nameInfo = nameInfos.get(position);
				
				Intent intent = new Intent(NamesListActivity.this,
						NameInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("nameInfo", nameInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.names_btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	class NamesListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null or empty list both report zero rows.
			return nameInfos != null && nameInfos.size() > 0 ? nameInfos.size()
					: 0;
		}

		@Override
		public Object getItem(int position) {
			return nameInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			NameInfo nameinfo = nameInfos.get(position);

			if (nameinfo != null) {
				ViewHolder holder = null;
				// A new row is inflated and tagged with a holder only when no recycled view is
				// offered; otherwise the holder stored in the recycled view's tag is reused.
				if (convertView == null) {
					view = View.inflate(NamesListActivity.this,
							R.layout.item_names_listview, null);
					holder = new ViewHolder();
					holder.tvName = (TextView) view
							.findViewById(R.id.tv_item_name);
					holder.tvPingFen = (TextView) view
							.findViewById(R.id.tv_item_pingfen);
					view.setTag(holder);
				} else {
					view = convertView;
					holder = (ViewHolder) view.getTag();
				}
				// A null name is shown as blank instead of the text "null".
				if (nameinfo.getName() != null) {
					holder.tvName.setText(nameinfo.getName());
				} else {
					holder.tvName.setText("");
				}
				holder.tvPingFen.setText(nameinfo.getPingfen() + "");

			}
			return view;
		}

	}

	static class ViewHolder {
		TextView tvName;
		TextView tvPingFen;
	}

	@Override
	public void getMessage(SocketReceiveArgument msg) {

	}

}
