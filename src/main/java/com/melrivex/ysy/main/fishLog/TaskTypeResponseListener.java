package com.melrivex.ysy.main.fishLog;

import java.util.ArrayList;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ThreadPoolUtil;

class TaskTypeResponseListener implements JsonResponseCallback {
	final AddEditTaskTypeActivity activity;
	
	TaskTypeResponseListener(AddEditTaskTypeActivity addEditTaskTypeActivity) {
		this.activity = addEditTaskTypeActivity;
	}

	@Override
	public void onResponse(org.json.JSONObject j) {
		org.json.JSONArray breedingTypes = j.optJSONArray("data");
		if (breedingTypes == null)
			breedingTypes = new org.json.JSONArray();
		// The list starts empty and TaskTypeParseRunnable fills it on a pool thread.
		ArrayList<IndexedListViewItem> list = new ArrayList<IndexedListViewItem>();

		// When j gives no value for "data", an empty array is parsed so the empty list is still
		// delivered.
		ThreadPoolUtil.execute(new TaskTypeParseRunnable(this, breedingTypes, list));
	}

	@Override
	public void onError(String url) {
		
	}
}
