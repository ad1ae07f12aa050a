/*
 * Reads every row of the local diagnosis_fish_name table on a worker thread and turns the rows
 * into a grouped list for the fish picker, then binds that list on the main thread. Rows arrive
 * sorted by Item_Desc and then ParentGroup. A header is inserted when a row matches the group the
 * loader expects next, stepping through categories 1 to 4, each with ParentGroup 1 before 2. The
 * built items list stays on the task so FishItemClickListener can read the tapped row from it.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.database.Cursor;
import android.os.AsyncTask;

import com.melrivex.ysy.R;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.HeaderListItem;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.indexedListView.IndexedListAdapter;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.indexedListView.PlainListItem;
import com.melrivex.ysy.util.ParseUtils;

import java.util.ArrayList;

class FishNameLoadTask extends AsyncTask<Void, Void, Void> {
    final GetFishNameActivity activity;
    ArrayList<IndexedListViewItem> items;

    public FishNameLoadTask(GetFishNameActivity activity) {
        this.activity = activity;
    }

    protected Void loadFishItems(Void... params) {
        // The readable database handle is also stored on the activity.
        activity.database = SqliteDAO
                .getInstance()
                .getRDb();

        Cursor cursor = activity.database.query(
                "diagnosis_fish_name",
                new String[]{"Item_name",
                        "FishID",
                        "Item_Desc",
                        "ParentGroup"}, null, null, null, null,
                "Item_Desc" + " ASC, "
                        + "ParentGroup"
                        + " ASC");
        items = new ArrayList<IndexedListViewItem>();
        // itemDesc and parent hold the next group expected to need a header, starting at category
        // 1, group 1.
        int itemDesc = 1;
        int parent = 1;
        String showTitle = "";
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // A header is added only when the row's Item_Desc and ParentGroup equal the
                // expected pair. For example, rows (1,1), (1,1), (1,2) produce header, row, row,
                // header, row.
                if (itemDesc == ParseUtils.parseInt(cursor.getString(2)) && parent == ParseUtils.parseInt(cursor.getString(3))) {

                    // The expected pair picks the title: categories 1 to 4 are fish, crustaceans,
                    // shellfish and other, with group 1 titled sea water and group 2 fresh water.
                    switch (itemDesc) {
                        case 1:
                            if (parent == 1) {
                                showTitle = "海水鱼类";
                            } else {
                                showTitle = "淡水鱼类";
                            }
                            break;
                        case 2:
                            if (parent == 1) {
                                showTitle = "海水甲壳类";
                            } else {
                                showTitle = "淡水甲壳类";
                            }
                            break;
                        case 3:
                            if (parent == 1) {
                                showTitle = "海水贝类";
                            } else {
                                showTitle = "淡水贝类";
                            }
                            break;
                        case 4:
                            if (parent == 1) {
                                showTitle = "海水其他";
                            } else {
                                showTitle = "淡水其他";
                            }
                            break;
                    }
                    items.add(new HeaderListItem(showTitle));
                    // The expected pair advances after each header: group 1 moves to group 2 in
                    // the same category, and group 2 moves to group 1 of the next category. For
                    // example, 1/1 becomes 1/2, and 1/2 becomes 2/1.
                    if (parent == 1) {
                        parent = 2;
                    } else {
                        itemDesc += 1;
                        parent = 1;
                    }
                }
                String name = cursor.getString(0);
                String fishId = cursor.getString(1);
                String fishItemDesc = cursor.getString(2);
                String fishParentGroup = cursor.getString(3);
                // Every row, including the one that just triggered a header, gets its own
                // PlainListItem.
                items.add(new PlainListItem(
                        name, new String[]{
                        fishId,
                        fishItemDesc,
                        fishParentGroup}));
            }
        }
        // The cursor is closed whether or not any rows were read.
        cursor.close();
        return null;
    }

    /**
     * 用后台线程载入的鱼类名称显示鱼类列表
     *
     * @param result 查询数据后返回的结果
     */
    protected void showFishList(Void result) {
        IndexedListAdapter adapter = new IndexedListAdapter(
                activity, items);
        // The list view is looked up here and stored on the activity, so the activity's
        // fishListView is only set after loading finishes.
        activity.fishListView = (IndexableListView) activity
                .findViewById(R.id.content_lv);
        activity.fishListView.setFastScrollEnabled(false);
        activity.fishListView.setAdapter(adapter);
        // The listener is given this task, so it reads the same items list the adapter displays.
        activity.fishListView
                .setOnItemClickListener(new FishItemClickListener(this));
    }

    /**
     * 在所谓后台线程执行的基类方法，在execute()方法执行后，开始运行。
     *
     * @param params
     * @return
     */
    protected Void doInBackground(Void... params) {
        return loadFishItems(params);
    }

    /**
     * 后台线程执行完成后运行的方法
     *
     * @param result 从后台线程返回的数据结果
     */
    protected void onPostExecute(Void result) {
        showFishList(result);
    }
}
