/*
 * Loads every breeding type of the current user off the UI thread and builds checkable items. An
 * item starts checked when its GeneralCode is among the values of the activity's selection.
 * Checked rows are also copied into pending, so confirming without changes returns the selection
 * minus codes that are no longer in the table. onPostExecute, on the UI thread, attaches the
 * adapter and BreedingItemClickListener, which reads the items list by position.
 */
package com.melrivex.ysy.main.traceBack.tank;

import android.database.Cursor;
import android.os.AsyncTask;

import com.melrivex.ysy.R;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.CheckableListItem;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.indexedListView.IndexedListAdapter;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.util.MapUtils;

import java.util.ArrayList;

class LoadBreedingTypesTask extends AsyncTask<Void, Void, Void> {

    final AddEditBreedingTypeActivity activity;
    /**
     * Filled in doInBackground and read later by BreedingItemClickListener by list position.
     */
    ArrayList<IndexedListViewItem> items = new ArrayList<IndexedListViewItem>();

    public LoadBreedingTypesTask(AddEditBreedingTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.database = SqliteDAO.getInstance().getRDb();

        // Sorted by CodeName, so list positions follow name order.
        Cursor breedingTypes = activity.database.query("breeding_type" + activity.userId, new String[]{"GeneralCode",
                "CodeName"}, null, null, null, null, "CodeName ASC");

        if (breedingTypes.getCount() > 0) {

            while (breedingTypes.moveToNext()) {
                String tag = breedingTypes.getString(0);
                String label = breedingTypes.getString(1);
                boolean checked = false;
                // Matching uses the code, not the name, so a row is checked even if its name
                // differs from the stored key.
                if (!MapUtils.isMapEmpty(activity.selected) && activity.selected.containsValue(tag)) {
                    checked = true;
                    // Pending is written off the UI thread, but no click can change it until
                    // onPostExecute attaches the listener.
                    activity.pending.put(label, tag);
                }
                items.add(new CheckableListItem(label, new String[]{tag}, checked));
            }

        }

        breedingTypes.close();

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        IndexedListAdapter adapter = new IndexedListAdapter(activity, items);

        activity.listView = (IndexableListView) activity.findViewById(R.id.content_lv);
        activity.listView.setAdapter(adapter);
        activity.listView.setFastScrollEnabled(false);
        activity.listView.setOnItemClickListener(new BreedingItemClickListener(this));
    }
}
