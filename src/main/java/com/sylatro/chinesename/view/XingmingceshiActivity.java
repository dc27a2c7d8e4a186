/*
 * Collects a surname and a given name from two text fields and opens NameInfoActivity for them
 * when the start button is tapped. onCreate binds the views, makes this activity the button's
 * click listener and loads a banner ad. onClick routes the start button to openNameInfo, which
 * cleans both inputs, rejects an empty one with a toast, and otherwise passes a NameInfo built
 * from them to the next screen.
 */
package com.sylatro.chinesename.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.application.YSDApplication;
import com.sylatro.chinesename.model.AdDomain;
import com.sylatro.chinesename.model.NameInfo;
import com.sylatro.chinesename.model.SocketReceiveArgument;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class XingmingceshiActivity extends BaseActivity implements
		View.OnClickListener {
	YSDApplication ysdApplication;

	@Override
	public void getMessage(SocketReceiveArgument msg) {
	}

	EditText etXingEditText, etMingEditText;
	Button btnTestButton;
	/**
	 * These hold the last cleaned input and start as empty strings, so they are never null.
	 */
	String xingString = "", mingString = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_xingmingceshi);
		btnTestButton = (Button) this.findViewById(R.id.ceshi_btn_begin);
		etXingEditText = (EditText) this.findViewById(R.id.ceshi_et_xing);
		etMingEditText = (EditText) this.findViewById(R.id.ceshi_et_name);
		// The activity is the listener, so a tap reaches onClick, which tells views apart by id.
		btnTestButton.setOnClickListener(this);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// This is a default request with no targeting options.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		initYSDBanner();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private List<AdDomain> adList;
	private DisplayImageOptions options;
	private ImageLoader mImageLoader;

	void initYSDBanner() {
	}

	private ScheduledExecutorService scheduledExecutorService;

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ceshi_btn_begin:
			openNameInfo();
			break;

		default:
			break;
		}
	}

	void openNameInfo() {
		// Concatenating with "" turns the field's Editable into a String before it is cleaned and
		// trimmed.
		xingString = clearNotChinese("" + etXingEditText.getText()).trim();
		mingString = clearNotChinese("" + etMingEditText.getText()).trim();
		// The surname is checked first, so if both fields are empty only the surname message
		// appears.
		if (xingString.equals("")) {
			Toast.makeText(this, "姓氏不能为空", Toast.LENGTH_LONG).show();
		} else if (mingString.equals("")) {
			Toast.makeText(this, "名不能为空", Toast.LENGTH_LONG).show();
		} else {
			NameInfo nameInfo = new NameInfo(xingString, mingString);
			Intent intent = new Intent(XingmingceshiActivity.this,
					NameInfoActivity.class);
			Bundle bundle = new Bundle();
			// NameInfo is stored as a Serializable under the key "nameInfo", and whatever reads
			// these extras must use the same key.
			bundle.putSerializable("nameInfo", nameInfo);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
}
