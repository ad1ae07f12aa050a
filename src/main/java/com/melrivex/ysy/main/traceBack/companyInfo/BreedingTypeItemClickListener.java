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
        // selectedTypes follows the item's current checked state. Entries are keyed by name, so
        // two items with the same name share one entry.
        boolean checked = item.isChecked();
        if (checked)
            task.activity.selectedTypes.put(item.getName(), item.getValues()[0]);
        else
            task.activity.selectedTypes.remove(item.getName());
    }
}
