/*
 * UI-thread refresh after a customer sync: it tells the adapter the data changed, and when the
 * list is empty it hides the list and shows the no-data view.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

class EmptyStateRefreshRunnable implements Runnable {
	final CustomerSyncCallback parent;

	EmptyStateRefreshRunnable(CustomerSyncCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.customerListActivity.activity.adapter.notifyDataSetChanged();
		// Visibility changes only for the empty case; when items exist, the list and no-data view
		// keep their current visibility.
		if (parent.customerListActivity.activity.items.size() <= 0) {
			parent.customerListActivity.activity.listView.setVisibility(View.GONE);
			parent.customerListActivity.activity.noDataView.setVisibility(View.VISIBLE);
		}
	}

}
