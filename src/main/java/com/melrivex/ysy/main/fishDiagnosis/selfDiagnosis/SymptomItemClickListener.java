/*
 * Toggles a tapped symptom row and keeps selectedSymptoms in step: checking a row adds its symptom
 * ID, and unchecking removes it.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.indexedListView.IndexedListViewItem.RowType;

//症状项响应
class SymptomItemClickListener implements
		AdapterView.OnItemClickListener {
	final SelfDiagnosisActivity activity;

	SymptomItemClickListener(SelfDiagnosisActivity _outer) {
		this.activity = _outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes straight into items, the same list the adapter was built over.
		IndexedListViewItem item = (IndexedListViewItem) activity.items
				.get(position);

		// Header rows are not list items, so tapping them changes nothing.
		if (item.getViewType() == RowType.LIST_ITEM.ordinal()) {
			if (item.toggleChecked())
				activity.selectedSymptoms.add(item.getSections()[0]);
			else
				activity.selectedSymptoms.remove(item.getSections()[0]);
		}
	}
}
