/*
 * Loads the expert picker's two lists from the local ViewExpert view on a worker thread, then
 * shows one of them on the main thread. The national list holds rows whose CompanyID starts with
 * 999999. The regional list holds rows whose CompanyID shares the first two characters of the
 * activity's areaCode. Both lists are filtered by fishId, sorted by namesce ignoring case, and
 * cached as adapters on the activity, so later runs skip the queries. The display step picks the
 * adapter from the activity's loaded flag. It disables the list when that side's flag,
 * showIndexBar or nationalMode, has been cleared because the side came back empty.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.indexedListView.IndexedListAdapter;
import com.melrivex.ysy.indexedListView.PlainListItem;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;

class ExpertLoadTask extends AsyncTask<Void, Void, Void> {
    final GetExpertNameActivity activity;

    ExpertLoadTask(GetExpertNameActivity activity) {
        this.activity = activity;
    }

    protected Void loadExperts(Void... params) {
        SQLiteDatabase database = SqliteDAO.getInstance()
                .getRDb();

        // builder ends up as " and FishId = ?" and is appended to both WHERE clauses, so fishIdArg
        // always binds the last placeholder.
        StringBuilder builder = new StringBuilder();

        StringBuilder sub = new StringBuilder();
        sub.append("FishId")
                .append(" = ?");

        builder.append(" and ").append(sub.toString());

        String fishIdArg = String.valueOf(activity.fishId);

        Cursor localCursor = null;
        // Each query runs only while its adapter is still null, so switching tabs after the first
        // load just swaps cached adapters.
        if (activity.nationalAdapter == null) {
            // The 999999 prefix is written into the SQL itself, so the fish id is the only bound
            // argument here.
            localCursor = database.query(
                    "ViewExpert",
                    new String[]{"userCode",
                            "name",
                            "namesce"},
                    "CompanyID" + " like '999999%'" + builder,
                    new String[]{fishIdArg},
                    null,
                    null,
                    "namesce"
                            + " COLLATE NOCASE ASC");

            activity.nationalItems = activity.buildIndexedItems(localCursor);

            // An empty national result becomes a single notice row, and showIndexBar is cleared so
            // showExperts disables tapping and fast scroll.
            if (StringListUtils.isListEmpty(activity.nationalItems)) {
                activity.nationalItems.add(new PlainListItem("对不起，没有符合条件的专家", null));
                activity.showIndexBar = false;
            }
            activity.nationalAdapter = new IndexedListAdapter(
                    activity, activity.nationalItems);
        }
        if (activity.regionAdapter == null) {
            // The regional query needs a non-blank areaCode of at least two characters that does
            // not start with 999999. For example, areaCode 370200 gives the LIKE argument 37%.
            if (!StringUtil.isBlankOrNull(activity.areaCode) && activity.areaCode.length() > 1 && !activity.areaCode.startsWith("999999")) {
                localCursor = database.query(
                        "ViewExpert",
                        new String[]{"userCode",
                                "name",
                                "namesce"},
                        "CompanyID"
                                + " like ?" + builder,
                        new String[]{activity.areaCode.substring(0, 2) + "%", fishIdArg},
                        null,
                        null,
                        "namesce"
                                + " COLLATE NOCASE ASC");
                activity.regionItems = activity.buildIndexedItems(localCursor);
            }
            // This closes whichever cursor was opened last: the regional one if that query ran,
            // otherwise the national one.
            if ((localCursor != null) && (!localCursor.isClosed()))
                localCursor.close();

            // When the regional query was skipped, regionItems is whatever list the activity
            // already held. An empty list gets the notice row, and nationalMode is cleared.
            if (activity.regionItems.isEmpty()) {
                activity.regionItems.add(new PlainListItem("对不起，没有符合条件的专家", null));
                activity.nationalMode = false;
            }
            activity.regionAdapter = new IndexedListAdapter(
                    activity, activity.regionItems);
        }
        return null;
    }

    protected void showExperts(Void result) {
        // The list is re-enabled first, so a disable left by the other side does not carry over.
        activity.expertListView.setEnabled(true);
        activity.expertListView.setFastScrollEnabled(true);
        // loaded true shows the regional adapter and false the national one. Each branch attaches
        // a click listener over the same items list as its adapter, so positions line up.
        if (activity.loaded) {
            activity.expertListView.setAdapter(activity.regionAdapter);
            activity.expertListView
                    .setOnItemClickListener(activity.createItemClickListener(activity.regionItems));
            if (!activity.nationalMode) {
                activity.expertListView.setEnabled(false);
                activity.expertListView.setFastScrollEnabled(false);
            }
        } else {
            activity.expertListView.setAdapter(activity.nationalAdapter);
            activity.expertListView
                    .setOnItemClickListener(activity.createItemClickListener(activity.nationalItems));
            if (!activity.showIndexBar) {
                activity.expertListView.setEnabled(false);
                activity.expertListView.setFastScrollEnabled(false);
            }
        }
    }

    /**
     * AsyncTask runs this on a worker thread, so loadExperts must not touch views.
     */
    @Override
    protected Void doInBackground(Void... params) {
        return loadExperts(params);
    }

    /**
     * AsyncTask calls this on the main thread after loadExperts returns, so showExperts can change
     * the list view safely.
     */
    @Override
    protected void onPostExecute(Void result) {
        showExperts(result);
    }
}
