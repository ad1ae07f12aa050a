/*
 * Sends the tapped fish back to the screen that opened the picker. It reads rows from the
 * FishNameLoadTask that built the list, so it works only once that task has filled items. It
 * returns Item_name, FishID, Item_Desc and ParentGroup with RESULT_OK.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;

class FishItemClickListener implements AdapterView.OnItemClickListener {

    final FishNameLoadTask loader;

    FishItemClickListener(FishNameLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // For LIST_ITEM rows, the sections hold the fish id, item description and parent group at
        // indexes 0, 1 and 2. This matches the order in which FishNameLoadTask builds each
        // PlainListItem.
        if (((IndexedListViewItem) loader.items.get(position)).getViewType() == IndexedListViewItem.RowType.LIST_ITEM
                .ordinal()) {
            // The launching intent is reused as the result, so any extras it already carried are
            // returned too.
            Intent intent = loader.activity.getIntent();

            Bundle b = new Bundle();
            b.putString("Item_name", ((IndexedListViewItem) loader.items
                    .get(position)).getLabel());
            b.putString("FishID", ((IndexedListViewItem) loader.items
                    .get(position)).getSections()[0]);
            b.putString("Item_Desc", ((IndexedListViewItem) loader.items
                    .get(position)).getSections()[1]);
            b.putString("ParentGroup", ((IndexedListViewItem) loader.items
                    .get(position)).getSections()[2]);

            intent.putExtras(b);
            loader.activity.setResult(Activity.RESULT_OK, intent);
            loader.activity.finish();
        }
    }
}
