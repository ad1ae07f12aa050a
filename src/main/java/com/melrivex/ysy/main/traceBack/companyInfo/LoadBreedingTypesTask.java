/*
 * Builds the checkable breeding type list from the local general table in the background. Codes
 * starting with 01, 02 or 03 are read in code order. Four-character codes become section headers.
 * Six-character codes become checkable items, preselected when the activity's selectedTypes
 * already holds that code. onPostExecute binds an IndexedListAdapter and the tap listener that
 * keeps pendingTypes in step with the checks.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.database.Cursor;
import android.os.AsyncTask;

import com.melrivex.ysy.R;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.CheckableListItem;
import com.melrivex.ysy.indexedListView.HeaderListItem;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.indexedListView.IndexedListAdapter;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.util.MapUtils;

import java.util.ArrayList;

class LoadBreedingTypesTask extends AsyncTask<Void, Void, Void>
{
    final AddEditCompanyBreedingTypeActivity activity;
    /**
     * Filled in doInBackground and read by BreedingTypeItemClickListener at the tapped position.
     */
    ArrayList<IndexedListViewItem> items;

    public LoadBreedingTypesTask(AddEditCompanyBreedingTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        activity.database = SqliteDAO.getInstance().getRDb();
        String columns[] = {"GeneralCode", "CodeName"};
        String selection = "generalcode like '01%' or generalcode like '02%' or generalcode like '03%'";
        // Sorting by GeneralCode puts each four-character code just before the six-character codes
        // that extend it. For example, header 0101 comes first, then items 010101 and 010102.
        Cursor cursor = activity.database.query("general", columns, selection, null, null, null, "GeneralCode ASC");
        items = new ArrayList<>();
        if (cursor.getCount() > 0)
        {
            while (cursor.moveToNext())
            {
                String code = cursor.getString(0);
                String name = cursor.getString(1);
                // Codes of any other length, such as two characters, add no row.
                switch (code.length())
                {
                    case 4:
                        items.add(new HeaderListItem(name));
                        break;
                    case 6:
                        boolean isChecked = false;
                        // Existing types are matched by code (the map's values) and preselected,
                        // so pendingTypes starts out holding them.
                        if (!MapUtils.isMapEmpty(activity.selectedTypes)
                                && activity.selectedTypes.containsValue(code))
                        {
                            isChecked = true;
                            activity.pendingTypes.put(name, code);
                        }
                        items.add(new CheckableListItem(name, new String[]{code}, isChecked));
                        break;
                    default:
                        break;
                }
            }
        }
        cursor.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        IndexedListAdapter adapter = new IndexedListAdapter(activity, items);
        // listView is looked up here, so it is set only once the load has finished.
        activity.listView = (IndexableListView) activity.findViewById(R.id.content_lv);
        activity.listView.setAdapter(adapter);
        // 索引栏
        activity.listView.setFastScrollEnabled(false);
        activity.listView.setOnItemClickListener(new BreedingTypeItemClickListener(this));
    }
}
