/*
 * Returns the chosen medicine name from the medicine list. Header rows are ignored; a plain row
 * puts its label under "MedicinalName" in the result and finishes GetMedicineListActivity with
 * RESULT_OK.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melrivex.ysy.indexedListView.IndexedListViewItem.RowType;

class MedicineItemClickListener implements OnItemClickListener {

    final MedicineListLoadTask task;

    MedicineItemClickListener(MedicineListLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3) {
        // position indexes task.medicineItems, the same list the adapter was built from, so
        // headers and items line up.
        if (task.medicineItems.get(position).getViewType() == RowType.LIST_ITEM
                .ordinal()) {
            // The activity's launch intent is reused as the result intent, with the name added as
            // an extra.
            Intent intent = task.activity.getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("MedicinalName", task.medicineItems
                    .get(position).getLabel());
            intent.putExtras(bundle);
            task.activity.setResult(Activity.RESULT_OK, intent);
            task.activity.finish();
        }
    }

}
