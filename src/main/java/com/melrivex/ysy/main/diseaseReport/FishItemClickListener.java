/*
 * Toggles the tapped row and keeps the activity's selection map in step. A checked row is stored
 * under its label with its first section code as the value, and unchecking removes that label.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;

class FishItemClickListener implements AdapterView.OnItemClickListener {

	final DealingProcedureLoadTask selector;

	FishItemClickListener(DealingProcedureLoadTask s) {
		this.selector = s;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		IndexedListViewItem item = selector.items.get(position);
		if (item.toggleChecked()) {
			selector.activity.selection.put(item.getLabel(), item.getSections()[0]);
		} else {
			selector.activity.selection.remove(item.getLabel());
		}
	}

}
