/*
 * Loads the current company's breeding categories from the local FSP_Category table on a
 * background thread and marks as checked each one whose id is among the activity's allBreedTypes
 * values. Checked categories are also copied into selectedBreedTypes. onPostExecute then binds the
 * items to the activity's list, with a BreedingTypeItemClickListener that reads this task's items
 * field. If there are no items, it shows the no-data view instead.
 */
package com.melrivex.ysy.main.fishLog;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.CheckableListItem;
import com.melrivex.ysy.indexedListView.IndexedListAdapter;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.util.MapUtils;
import com.melrivex.ysy.util.UserSession;

import java.util.ArrayList;

/**
* 加载本地养殖类型
*/
class BreedingTypeLoadTask extends AsyncTask<Void, Void, Void> {
	/** 列表item内容 **/
	ArrayList<IndexedListViewItem> items;
	
	final AddEditClientBreedingTypeActivity activity;
	
	public BreedingTypeLoadTask(AddEditClientBreedingTypeActivity addEditClientBreedingTypeActivity) {
		this.activity = addEditClientBreedingTypeActivity;
	}

	@Override
	protected Void doInBackground(Void... pa) {
		// Rows are filtered by the session's company id and sorted by Category_ID ascending.
		// Column 0 is the id and column 1 the name.
		Cursor c = SqliteDAO
				.getInstance()
				.getRDb()
				.query("FSP_Category",
						new String[] { "Category_ID", "Category_Name" },
						"Category_OrgId=?",
						new String[] { String.valueOf(UserSession.getCompanyId()) },
						null, null, "Category_ID ASC");
		items = new ArrayList<IndexedListViewItem>();

		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				String id = c.getString(0);
				String name = c.getString(1);
				boolean isChecked = false;
				// Preselection matches the id against the map's values, not its keys. A map that
				// MapUtils reports as empty leaves every row unchecked.
				if (!MapUtils.isMapEmpty(activity.allBreedTypes)&& activity.allBreedTypes.containsValue(id)) {
					// This writes to the activity's map from the background thread, before
					// onPostExecute runs.
					activity.selectedBreedTypes.put(name, id);
					isChecked = true;
				} 
				items.add(new CheckableListItem(name,new String[] { id }, isChecked));
			}
		}
		c.close();
		return null;
	}

	@Override
	protected void onPostExecute(Void r) {
		// items is always assigned in doInBackground, so it is an empty list here when the table
		// had no matching rows.
		if (items.size() > 0) {
			IndexedListAdapter adapter = new IndexedListAdapter(activity, items);
			activity.listView.setAdapter(adapter);
			activity.listView.setFastScrollEnabled(false);
			activity.listView.setOnItemClickListener(new BreedingTypeItemClickListener(this));
		} else {
			activity.listView.setVisibility(View.GONE);
			activity.noDataView.setVisibility(View.VISIBLE);
		}
	}
}
