/*
 * Turns the task type JSON array into checkable list items off the UI thread. Each type whose
 * Task_ID is among the activity's allBreedTypes values is checked and added to selectedBreedTypes.
 * Afterwards it posts TaskTypeUiUpdater to the UI thread to show the list.
 */
package com.melrivex.ysy.main.fishLog;

import java.util.ArrayList;

import com.melrivex.ysy.indexedListView.CheckableListItem;
import com.melrivex.ysy.util.MapUtils;

class TaskTypeParseRunnable implements Runnable {
	final TaskTypeResponseListener outer;
	final org.json.JSONArray array;
	final ArrayList list;
	
	TaskTypeParseRunnable(TaskTypeResponseListener outer, org.json.JSONArray array, ArrayList list) {
		this.outer = outer;
		this.array = array;
		this.list = list;
	}

	@Override
	public void run() {
		int count = array.length();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				org.json.JSONObject category = array.optJSONObject(i);
				// Entries that are not JSON objects are skipped. Missing names or ids default to
				// empty strings, and the entry is still added.
				if (category != null) {
					String name = category.optString("Task_TypeName", "");
					String id = category.optString("Task_ID", "");
					boolean isChecked = false;
					if (!MapUtils.isMapEmpty(outer.activity.allBreedTypes)
							&& outer.activity.allBreedTypes.containsValue(id)) {
						outer.activity.selectedBreedTypes.put(name, id);
						isChecked = true;
					}
					list.add(new CheckableListItem(name,
							new String[] { id }, isChecked));
				}
			}
		}
		// Adapter and listener changes are posted to the UI thread, also for zero entries.
		outer.activity.runOnUiThread(new TaskTypeUiUpdater(this));
	}
}
