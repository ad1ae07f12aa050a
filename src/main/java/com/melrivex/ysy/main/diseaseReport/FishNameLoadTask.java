/*
 * Builds the checkable fish name list off the UI thread. doInBackground reads codes starting with
 * 01, 02 or 03 from the general table in code order, turning 4-character codes into headers and
 * 6-character codes into checkable rows. onPostExecute then binds the rows to the list view. Rows
 * whose code appears among the original selection start checked and are copied into the current
 * selection, so saving without changes keeps them.
 */
package com.melrivex.ysy.main.diseaseReport;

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
import java.util.Map;

class FishNameLoadTask extends AsyncTask<Void, Void, Void> {

	final AddEditFishNameActivity activity;
	ArrayList<IndexedListViewItem> items;

	public FishNameLoadTask(AddEditFishNameActivity a) {
		activity = a;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.db = SqliteDAO.getInstance().getRDb();
		// Ascending code order puts each 4-character header, for example 0101, before the
		// 6-character codes that share its prefix, such as 010101.
		Cursor c = activity.db
				.query("general",
						new String[] { "GeneralCode", "CodeName" },
						"generalcode like '01%' or generalcode like '02%' or generalcode like '03%'", null,
						null, null, "GeneralCode ASC");
		String code;
		String codeName;
		items = new ArrayList<IndexedListViewItem>();
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				code = c.getString(0);
				codeName = c.getString(1);
				// 4-digit codes are group headers, 6-digit codes are selectable entries
				switch (code.length()) {
				case 4:
					items.add(new HeaderListItem(codeName));
					break;
				case 6:
					final boolean checked;
					// An empty original selection leaves every row unchecked and adds nothing to
					// the selection.
					if (MapUtils.isMapEmpty((Map) activity.originalSelection)
							|| !activity.originalSelection.containsValue(code)) {
						checked = false;
					} else {
						activity.selection.put(codeName, code);
						checked = true;
					}
					items.add(new CheckableListItem(codeName, new String[] { code }, checked));
					break;
				}
			}
		}
		c.close();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		IndexedListAdapter adapter = new IndexedListAdapter(activity, items);
		activity.listView = (IndexableListView) activity.findViewById(R.id.content_lv);
		activity.listView.setAdapter(adapter);
		activity.listView.setFastScrollEnabled(false);
		activity.listView.setOnItemClickListener(new DealingProcedureItemClickListener(this));
	}
}
