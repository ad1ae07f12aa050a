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
		// The list starts empty and TaskTypeParseRunnable fills it on a pool thread.
		ArrayList<IndexedListViewItem> list = new ArrayList<IndexedListViewItem>();

		// When j gives no value for "data", no parsing is scheduled and nothing else runs.
		if (breedingTypes != null)
			ThreadPoolUtil.execute(new TaskTypeParseRunnable(this, breedingTypes, list));
	}

	@Override
	public void onError(String url) {
		
	}
}
