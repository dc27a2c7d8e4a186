/*
 * Shows infant names grouped by initial letter, A to Z, read from the infantName table of the
 * bundled database, and opens a detail screen when a name is tapped. onCreate loads every group
 * through initData before handing the list to the expandable-list adapter, which reads the shared
 * ruMingGroups list for its counts and rows. The adapter uses the inflater and context fields, so
 * those must be set before the list first draws. A banner ad is requested once the list is set up.
 */
package com.sylatro.chinesename.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.model.NameInfo;
import com.sylatro.chinesename.model.RuMingGroup;
import com.sylatro.chinesename.model.SocketReceiveArgument;
import com.sylatro.chinesename.model.YSDRuMing;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class JingxuanrumingActivity extends BaseActivity {
    private ExpandableListView ruming_elv_names;
    List<RuMingGroup> ruMingGroups;
    LayoutInflater inflater;
    Context context;
    /**
     * Pushed server messages are ignored on this screen.
     */
    @Override
    public void getMessage(SocketReceiveArgument msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {// 加载布局并对分组列表进行初始化
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingxuanruming);
        ruming_elv_names = (ExpandableListView) findViewById(R.id.ruming_elv_names);
        ruming_elv_names.setGroupIndicator(null);// 设置不显示指示器
        initData();//初始化入名列表生成adapter
        Group_RuMing_Adapter rmAdapter = new Group_RuMing_Adapter();
        ruming_elv_names.setAdapter(rmAdapter);
        // The inflater and context are assigned after setAdapter; this works because the list asks
        // the adapter for views only in a later layout pass, after onCreate returns.
        inflater = LayoutInflater.from(this);
        context=this;

        // 加载横幅广告
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * 初始化数据
     */
    void initData() {
        // Builds one group per letter in alphabetical order, even for a letter with no names, as
        // long as no query fails.
        ruMingGroups = new ArrayList<>();
        String zimuString="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        SQLiteDatabase db = null;
        //打开数据库
        db = openDatabase();
        Cursor c = null;
        for (int i=0;i<zimuString.length();i++){
            String z=zimuString.substring(i,i+1);
            // Rows are matched on a pinyin column equal to the single letter, and sorted by name
            // within the group.
            String sqlString = "select * from infantName where pinyin='" + z + "' order by infantName";
            //选定拼音组
            RuMingGroup group=new RuMingGroup();
            group.setPinyin(z);
            group.setList(new ArrayList<YSDRuMing>());
            ruMingGroups.add(group);
            try {
                c = db.rawQuery(sqlString,null);
                while (c.moveToNext()) {
                    YSDRuMing ming=new YSDRuMing();
                    ming.setInfantName(c.getString(c.getColumnIndex("infantName")));
                    // A nameType of "1" is shown as 男, and any other value as 女.
                    ming.setNameType(c.getString(c.getColumnIndex("nameType")).equals("1")?"男":"女");
                    ming.setNote(c.getString(c.getColumnIndex("note")));
                    group.getList().add(ming);
                }
                c.close();
            } catch (Exception e) {
                db.close();
                break;
            }
        }
        // 关闭数据库
        if(c!=null) {
            c.close();
            db.close();
        }
    }

    /**
     * adapter
     */
    public class Group_RuMing_Adapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int arg0, int arg1) {
            return ruMingGroups.get(arg0).getList().get(arg1);
        }

        @Override
        public long getChildId(int arg0, int arg1) {
            return arg1;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            // Rows are recycled through the holder kept as the view's plain tag; the keyed tags
            // set below are separate slots and do not replace it.
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_infannames_listview, null);
                holder = new ViewHolder();
                // 字段
                holder.tvName = (TextView) convertView.findViewById(R.id.infanname_tv_item_name_text);
                holder.tvNode = (TextView) convertView.findViewById(R.id.infanname_tv_item_note);
                convertView.setTag(holder);
            }
            holder.tvName.setText(ruMingGroups.get(groupPosition).getList().get(childPosition).getInfantName());
            holder.tvNode.setText(ruMingGroups.get(groupPosition).getList().get(childPosition).getNote());
            // The group and the name are stored on the view at each bind, so the click handler
            // reads whichever name the recycled row currently shows.
            convertView.setTag(R.id.tag_first, ruMingGroups.get(groupPosition));
            convertView.setTag(R.id.tag_second,ruMingGroups.get(groupPosition).getList().get(childPosition));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YSDRuMing rm= (YSDRuMing) v.getTag(R.id.tag_second);
                    // Only the name is filled in for the detail screen, which receives it as a
                    // serializable extra under the key nameInfo.
                    NameInfo nameInfo=new NameInfo();
                    nameInfo.setName(new StringBuilder(rm.getInfantName()));
                    Intent intent = new Intent(context,NameInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("nameInfo",nameInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        @Override
        public int getChildrenCount(int arg0) {
            return ruMingGroups.get(arg0).getList().size();
        }

        @Override
        public Object getGroup(int arg0) {
            return ruMingGroups.get(arg0);
        }

        @Override
        public int getGroupCount() {
            return ruMingGroups.size();
        }

        @Override
        public long getGroupId(int arg0) {

            return arg0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup arg3) {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                // 布局
                convertView = inflater.inflate(R.layout.item_elv_group_ruming, null);
                holder = new ViewHolder();
                // 字段
                holder.tvName = (TextView) convertView.findViewById(R.id.item_elv_group_ruming_name);
                holder.iv = (ImageView)convertView.findViewById(R.id.item_iv_group_ruming_name);
                convertView.setTag(holder);
            }
            holder.tvName.setText(ruMingGroups.get(groupPosition).getPinyin());
            // The arrow image is set from the expansion state on each bind, because a recycled
            // group view may still carry the other arrow.
            if (isExpanded){
                holder.iv.setImageResource(R.drawable.ic_group_unfold_arrow);
            }else {
                holder.iv.setImageResource(R.drawable.ic_group_fold_arrow);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are just positions, so the adapter reports them as not stable.
            return false;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

    }

    /**
     * Shared by both row kinds: child rows fill tvName and tvNode, and group rows fill tvName and
     * iv.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvNode;
        ImageView iv;
    }
}
