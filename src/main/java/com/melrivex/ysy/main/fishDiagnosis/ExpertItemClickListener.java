/*
 * Returns the tapped expert to the screen that opened the picker. The row's label is sent back as
 * name and its first section value as userCode, with RESULT_OK, and then the picker closes.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;

import java.util.ArrayList;

class ExpertItemClickListener implements AdapterView.OnItemClickListener {
    final GetExpertNameActivity activity;
    final ArrayList items;

    ExpertItemClickListener(GetExpertNameActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Only LIST_ITEM rows are acted on, so a tap on any other row type does nothing.
        if (((IndexedListViewItem) items.get(position)).getViewType() == IndexedListViewItem.RowType.LIST_ITEM
                .ordinal()) {
            // The launching intent is reused as the result intent, so its original extras go back
            // along with name and userCode.
            Intent intent = activity.getIntent();
            Bundle b = new Bundle();
            b.putString("name", ((IndexedListViewItem) items
                    .get(position)).getLabel());
            b.putString("userCode", ((IndexedListViewItem) items
                    .get(position)).getSections()[0]);
            intent.putExtras(b);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
