/*
 * Loads the dealing procedure codes from the local SQLite table off the main thread and then shows
 * them as checkable rows. A row is pre-ticked when its id is among the values of the selection
 * that was open at launch.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.database.Cursor;
import android.os.AsyncTask;

import com.melrivex.ysy.R;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.CheckableListItem;
import com.melrivex.ysy.indexedListView.IndexedListAdapter;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.util.MapUtils;

import java.util.ArrayList;

class DealingProcedureLoadTask extends AsyncTask<Void, Void, Void> {

    final AddEditDealingProcedureActivity activity;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order.
     */
    ArrayList<IndexedListViewItem> items;

    public DealingProcedureLoadTask(AddEditDealingProcedureActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.db = SqliteDAO.getInstance().getRDb();

        // Only rows whose C_Parent is '008' are loaded, and each row is read as C_ID at index 0
        // and C_Name at index 1.
        Cursor cursor = activity.db.query("cb_code_name", new String[]{"C_ID", "C_Name"}, "C_Parent='008'", null, null, null, null);
        // 本地数据库查询成功后，封装为indexList所需数据类型
        items = new ArrayList<IndexedListViewItem>();
        CheckableListItem item;
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                // 此处校验是否为已编辑
                boolean checked = false;
                if (!MapUtils.isMapEmpty(activity.originalSelection)) {
                    // Selection maps label to id, so the id is matched against values, not keys. A
                    // cached entry whose value equals this row's C_ID ticks the row.
                    checked = activity.originalSelection.containsValue(id);
                }
                item = new CheckableListItem(name, new String[]{id}, checked);
                items.add(item);
            }
        }
        // Closed after the loop even when there were no rows, so the cursor is not left open.
        cursor.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // This runs on the UI thread, which is why the list view is looked up and given its
        // adapter here rather than in doInBackground.
        IndexedListAdapter adapter = new IndexedListAdapter(activity, items);
        activity.listView = (IndexableListView) activity.findViewById(R.id.content_lv);
        activity.listView.setAdapter(adapter);
        activity.listView.setFastScrollEnabled(false);
        // checkable模式设置用户点击处理
        activity.listView.setOnItemClickListener(new FishItemClickListener(this));
    }
}
