/*
 * Runs on the UI thread after parsing and always hides the loading indicator first. It then binds
 * the parsed items to the list with fast scroll off and a TaskTypeItemClickListener. For zero
 * items, it hides the list and shows the no-data view instead.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.indexedListView.IndexedListAdapter;

class TaskTypeUiUpdater implements Runnable {
	final TaskTypeParseRunnable parent;
	
	TaskTypeUiUpdater(TaskTypeParseRunnable taskTypeParseRunnable) {
		this.parent = taskTypeParseRunnable;
	}

	@Override
	public void run() {
		parent.outer.activity.hideLoading();
		if (parent.list.size() > 0) {
			IndexedListAdapter adapter = new IndexedListAdapter(
					parent.outer.activity, parent.list);
			parent.outer.activity.listView.setAdapter(adapter);
			parent.outer.activity.listView.setFastScrollEnabled(false);
			parent.outer.activity.listView
					.setOnItemClickListener(new TaskTypeItemClickListener(this));
		} else {
			parent.outer.activity.listView.setVisibility(View.GONE);
			parent.outer.activity.noDataView.setVisibility(View.VISIBLE);
		}
	}
}
