/*
 * Loads medicine names from SQLite in the background and builds an indexed list of letter headers
 * and names. The first pass reads rows sorted by the lowercased MedicinalNameSCE, or MedicinalName
 * where that is empty, stores each name with its uppercase index letter in activity.medicineItems,
 * and marks in activity.letterUsed which of the letters from 'A' on occur. The second pass walks
 * those rows and puts a header before the first name of each used letter, plus one "#" header
 * before the first name starting with a digit. onPostExecute then binds the list to the view and
 * wires MedicineItemClickListener, which reads medicineItems from this task.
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

import java.util.ArrayList;
import java.util.Locale;

class MedicineListLoadTask extends AsyncTask<Void, Void, Void> {

    final GetMedicineListActivity activity;

    ArrayList<IndexedListViewItem> medicineItems;

    public MedicineListLoadTask(GetMedicineListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // The database handle is stored on the activity as well as used here.
        activity.database = SqliteDAO.getInstance().getRDb();
        // Because rows come sorted by the same value the letter is taken from, letters rise, so
        // each scan can start past the last marked letter.
        int beginIndex = 0;

        // 获取Medicine数据
        Cursor cursor = activity.database.query("diagnosis_medicine",
                new String[] {
                        "MedicinalName", "MedicinalNameSCE"
                }, null, null, null, null,
                "LOWER(COALESCE(NULLIF(MedicinalNameSCE, ''), MedicinalName)) ASC");
        medicineItems = new ArrayList<IndexedListViewItem>();
        activity.medicineItems = new ArrayList<String[]>();
        String medicineName;
        String letter;
        int count = cursor.getCount();
        if (count > 0) {
            while (cursor.moveToNext()) {
                medicineName = cursor.getString(0);
                letter = cursor.getString(1);
                // With no or an empty MedicinalNameSCE, the index letter falls back to the first
                // character of the display name.
                if (letter == null || letter.isEmpty()) {
                    // The letter is taken from the same value the query sorts on, keeping headers
                    // in line with the row order.
                    letter = medicineName.substring(0, 1).toUpperCase(
                            Locale.US);
                } else {
                    letter = letter.substring(0, 1).toUpperCase(Locale.US);
                }
                activity.medicineItems.add(new String[] {
                        medicineName, letter
                });
                // 标识已经出现的首字母
                for (int i = beginIndex; i < activity.letterUsed.length; i++) {
                    // Index i maps to the character i + 65, so 0 is 'A' and 25 is 'Z'; letters
                    // outside that range mark nothing.
                    if (letter.equals(String.valueOf((char) (i + 65)))) {
                        activity.letterUsed[i] = true;
                        // The next scan starts after this letter; a repeat of the same letter
                        // finds no match, which is harmless as it is already marked.
                        beginIndex = i + 1;
                        break;
                    }
                }
            }
        }
        cursor.close();

        // 添加药品名字到相应分类下
        beginIndex = (char) 65;
        for (String[] item : activity.medicineItems) {
            // activity.loaded keeps the "#" header to one per activity, and it is tested on the
            // display name, not on the index letter.
            if (Character.isDigit(item[0].charAt(0)) && !activity.loaded) {
                medicineItems.add(new HeaderListItem("#"));
                activity.loaded = true;
            }
            letter = item[1];
            // Example with letters A, A, C: the first A matches 'A', adds header A and moves to
            // 'B'; the second A falls to the else branch.
            if (letter.equalsIgnoreCase(String.valueOf((char) beginIndex))) {
                medicineItems.add(new HeaderListItem(String
                        .valueOf((char) beginIndex)));
                beginIndex++;
            } else {
                // Skips unused letters; with only A and C used, 'B' is skipped to 'C', and since
                // that A is not 'C' no header is added.
                while (beginIndex < 90
                        && !activity.letterUsed[beginIndex - 65]) {
                    beginIndex++;
                }
                // When the next used letter does match, its header goes in; the later C row in the
                // example adds header C here.
                if (letter.equalsIgnoreCase(String.valueOf((char) beginIndex))) {
                    medicineItems.add(new HeaderListItem(String
                            .valueOf((char) beginIndex)));
                    beginIndex++;
                }
            }
            // Every name is added once, after any header it triggered.
            medicineItems.add(new PlainListItem(item[0], null));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void arg0) {
        // onPostExecute runs on the UI thread, so the view is found and bound only after both
        // passes are done.
        IndexedListAdapter adapter = new IndexedListAdapter(activity,
                medicineItems);
        activity.medicineListView = (IndexableListView) activity
                .findViewById(R.id.content_lv);
        activity.medicineListView.setAdapter(adapter);
        activity.medicineListView.setFastScrollEnabled(true);
        activity.medicineListView
                .setOnItemClickListener(new MedicineItemClickListener(this));
    }

}
