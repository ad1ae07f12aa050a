/*
 * Toggles a task type row on tap and mirrors its state in the activity's selectedBreedTypes map,
 * keyed by label with the task id as value. pos indexes the parsed list that the adapter shows.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;

class TaskTypeItemClickListener implements AdapterView.OnItemClickListener {
	final TaskTypeUiUpdater parent;
	
	TaskTypeItemClickListener(TaskTypeUiUpdater taskTypeUiUpdater) {
		this.parent = taskTypeUiUpdater;
	}

	@Override
	public void onItemClick(AdapterView<?> pa, View li, int pos, long id) {
		IndexedListViewItem item = (IndexedListViewItem) parent.parent.list.get(pos);
		if (item.toggleChecked())
			parent.parent.outer.activity.selectedBreedTypes.put(item.getLabel(),
					item.getSections()[0]);
		else
			parent.parent.outer.activity.selectedBreedTypes.remove(item.getLabel());
	}
}
