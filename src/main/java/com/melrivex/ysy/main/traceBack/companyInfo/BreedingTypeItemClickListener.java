package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;

class BreedingTypeItemClickListener implements AdapterView.OnItemClickListener
{
    final LoadBreedingTypesTask task;

    BreedingTypeItemClickListener(LoadBreedingTypesTask task)
    {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        IndexedListViewItem item = task.items.get(position);
        // The tap toggles the item, and pendingTypes follows its new checked state. Entries are
        // keyed by name, so two items with the same name share one entry.
        boolean checked = item.toggleChecked();
        if (checked)
            task.activity.pendingTypes.put(item.getLabel(), item.getSections()[0]);
        else
            task.activity.pendingTypes.remove(item.getLabel());
    }
}
