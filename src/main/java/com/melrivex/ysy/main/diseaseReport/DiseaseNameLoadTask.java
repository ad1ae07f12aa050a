/*
 * Builds and runs a SQLite query for disease names off the main thread, then shows them as a
 * three-level indexed list whose level comes from the code length. With a species code, the
 * allowed id prefix is looked up from the database. Without one, a fixed prefix is used. The
 * resulting list is read again by DiseaseNameItemClickListener when a row is tapped.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.database.Cursor;
import android.os.AsyncTask;

import com.melrivex.ysy.R;
import com.melrivex.ysy.indexedListView.HeaderListItem;
import com.melrivex.ysy.indexedListView.IndexedListAdapter;
import com.melrivex.ysy.indexedListView.IndexableListView;
import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.indexedListView.PlainListItem;
import com.melrivex.ysy.indexedListView.SubHeaderListItem;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

class DiseaseNameLoadTask extends AsyncTask<Void, Void, Void> {

    final GetDiseaseNameActivity activity;
    ArrayList<IndexedListViewItem> diseaseNames;

    public DiseaseNameLoadTask(GetDiseaseNameActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        StringBuffer sql = new StringBuffer();
        String[] selectionArgs = null;
        sql.append("select ").append("C_ID").append(",").append("C_Name").append(" from ").append("cb_code_name").append(" where ").append("").append("C_ID").append(" like ");
        if (!StringUtil.isBlankOrNull(activity.speciesCode)) {
            // Finds the row for the species code, takes its C_Parent, then uses that parent row's
            // Extend2 value followed by '%' as the LIKE pattern. The species code is bound through
            // ? rather than spliced into the SQL.
            sql.append("(select ").append("Extend2").append(" || '%' from ").append("cb_code_name").append(" where ").append("C_ID").append(" = (select ").append("C_Parent").append(" from ").append("cb_code_name").append(" where ").append("C_ID").append(" = ?))");
            selectionArgs = new String[]{activity.speciesCode};
        } else {
            // Without a species code, every id starting with 0105 matches.
            sql.append("'0105%'");
        }
        // Unless the activity allows it, two fixed C_Name values are left out of the result.
        if (!activity.allowNoDiseaseUpload) {
            sql.append(" and ").append("C_Name").append(" != '\ufffd\u07b2\ufffd\ufffd\u03f1\ufffd'");
            sql.append(" and ").append("C_Name").append(" != '\ufffd\u07bc\ufffd\ufffd\ufffd'");
        }
        // Ascending C_ID puts each shorter code before the longer codes that start with it, so
        // every header comes before its children.
        sql.append(" order by ").append("C_ID").append(" ASC");
        Cursor cursor = activity.dao.getRDb().rawQuery(sql.toString(), selectionArgs);
        // 本地数据库查询成功后，封装为indexList所需数据类型
        diseaseNames = new ArrayList<IndexedListViewItem>();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                // 编码长度决定条目层级
                switch (id.length()) {
                    case 6:
                        diseaseNames.add(new HeaderListItem(name));
                        break;
                    case 8:
                        diseaseNames.add(new SubHeaderListItem(name));
                        break;
                    case 10:
                        diseaseNames.add(new PlainListItem(name, new String[]{id}));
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
    protected void onPostExecute(Void v) {
        IndexedListAdapter adapter = new IndexedListAdapter(activity, diseaseNames);
        activity.listView = (IndexableListView) activity.findViewById(R.id.content_lv);
        activity.listView.setAdapter(adapter);
        activity.listView.setFastScrollEnabled(false);
        // 用户点击后，返回点击的疾病名称
        activity.listView.setOnItemClickListener(new DiseaseNameItemClickListener(this));
    }
}
