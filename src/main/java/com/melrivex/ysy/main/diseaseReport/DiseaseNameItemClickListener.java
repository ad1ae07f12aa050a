/*
 * Handles a tap in the disease name list. For a selectable row it returns the name and code to the
 * caller and closes the picker.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;

class DiseaseNameItemClickListener implements AdapterView.OnItemClickListener {

    final DiseaseNameLoadTask task;

    DiseaseNameItemClickListener(DiseaseNameLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IndexedListViewItem item = task.diseaseNames.get(position);
        // Header and sub-header rows are ignored, so only the 10-character codes added as
        // PlainListItem can be picked.
        if (item.getViewType() == IndexedListViewItem.RowType.LIST_ITEM.ordinal()) {
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("C_Name", item.getLabel());
            bundle.putString("C_ID", item.getSections()[0]);
            returnIntent.putExtras(bundle);
            // The result has to be set before the activity finishes, which is why it comes before
            // the back click.
            task.activity.setResult(Activity.RESULT_OK, returnIntent);
            // Reuses the back button's handler so the picker closes with the same animation.
            task.activity.leftButton.performClick();
        }
    }
}
