/*
 * Lets the user pick symptoms for one fish species and then search for matching illnesses. Loading
 * runs in two chained requests: SymptomsResponseCallback fetches the Ministries groups, then
 * MinistriesResponseCallback fetches the symptoms and fills items. handler5 then calls setupList
 * to show them. The search button stays disabled until setupList runs, and
 * SymptomItemClickListener keeps selectedSymptoms in step with the checked rows.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.os.Bundle;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.indexedListView.IndexedListAdapter;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.main.api.FishIllnessApi;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

public class SelfDiagnosisActivity extends BaseActivity {
	private IndexableListView listView;
	public IndexedListAdapter listAdapter;
	String fishId;  //鱼种ID
	private ImageButton leftButton;
	private ImageButton rightButton;
	org.json.JSONArray ministriesJson;  //鱼症状成块
	org.json.JSONArray portrayalJson;  //鱼症状

	ActivityHandler handler5 = new ActivityHandler(this);
	ArrayList<String> selectedSymptoms = new ArrayList<String>();
	/**
	 * A flat list of header and symptom rows shared with the callbacks; list positions index
	 * directly into it.
	 */
	ArrayList<IndexedListViewItem> items = new ArrayList<IndexedListViewItem>();

	private void loadSymptoms(){
		//请求鱼诊断症状数据
		FishIllnessApi.queryFishMinstries(fishId, new SymptomsResponseCallback(this));
	}

	//配置症状列表
	final void setupList() {
		// A new adapter is built over the current items every time this runs, which happens once
		// for each message 4.
		listAdapter = new IndexedListAdapter(this, items);
		listView = (IndexableListView)findViewById(R.id.content_lv);
		listView.setAdapter(listAdapter);
		listView.setFastScrollEnabled(false);
		listView.setOnItemClickListener(new SymptomItemClickListener(this));
		// The search button is enabled only here, after the list exists.
		rightButton.setEnabled(true);
		this.hideLoading();
	}

	@Override
	public void handleBack() {
		// The back key follows the same path as the toolbar's left button.
		leftButton.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentWithToolbar(R.layout.activity_indexed_list_with_twin_action_button, R.id.toolbar);

		fishId = getIntent().getStringExtra("fishID");

		this.showLoading();

		leftButton = (ImageButton)this.findViewById(R.id.actionbar_left_btn);
		leftButton.setOnClickListener(new LeftButtonClickListener(this));
		rightButton = (ImageButton)this.findViewById(R.id.actionbar_right_btn);
		rightButton.setOnClickListener(new SearchResultClickListener(this));
		rightButton.setEnabled(false);
		// With a blank fishID no request is made and the loading indicator stays shown.
		if(!StringUtil.isBlankOrNull(fishId)) {
			loadSymptoms();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
