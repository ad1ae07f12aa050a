/*
 * Toggles a tapped row and mirrors that in the activity's selection map, keyed by label with the
 * row's first section id as value.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;

class DealingProcedureItemClickListener implements AdapterView.OnItemClickListener {

    final FishNameLoadTask owner;

    DealingProcedureItemClickListener(FishNameLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IndexedListViewItem item = owner.items.get(position);
        if (item.toggleChecked()) {
            // Keys are labels, so two rows with the same label share one entry and unticking
            // either removes it.
            owner.activity.selection.put(item.getLabel(), item.getSections()[0]);
        } else {
            owner.activity.selection.remove(item.getLabel());
        }
    }
}
