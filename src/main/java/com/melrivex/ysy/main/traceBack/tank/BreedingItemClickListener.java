/*
 * Handles taps on the picker list. The tapped item flips its checked state, and the activity's
 * pending map gains or loses that item's label with its first section as the code.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;

class BreedingItemClickListener implements AdapterView.OnItemClickListener {
    final LoadBreedingTypesTask task;

    BreedingItemClickListener(LoadBreedingTypesTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        IndexedListViewItem item = task.items.get(position);
        // Position indexes task.items directly, which matches because the adapter is built from
        // that same list.
        if (item.toggleChecked()) {
            task.activity.pending.put(item.getLabel(), item.getSections()[0]);
        } else {
            task.activity.pending.remove(item.getLabel());
        }
    }
}
