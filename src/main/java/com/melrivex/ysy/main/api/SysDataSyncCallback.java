/*
 * Receives the reply to the constant-data request from syncLocalData. It hands any non-null body,
 * with the DAO, writable database and user id, to a TableSyncTask on the thread pool.
 */
package com.melrivex.ysy.main.api;

import android.database.sqlite.SQLiteDatabase;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.ThreadPoolUtil;

final class SysDataSyncCallback implements JsonResponseCallback {
    final SqliteDAO dao;
    final SQLiteDatabase db;
    /**
     * Carried so the task can name the per-user tables.
     */
    final long userId;

    SysDataSyncCallback(SqliteDAO dao, SQLiteDatabase db, long userId) {
        this.dao = dao;
        this.db = db;
        this.userId = userId;
    }


    @Override
    public void onError(String errorMessage) {
        // Failures are only logged under ApiRequests' tag; nothing is written, so the local tables
        // keep their contents.
        Logger.logInfo(ApiRequests.TAG, errorMessage);
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        // A null reply queues nothing.
        if (response != null) {
            ThreadPoolUtil.execute(new TableSyncTask(this, response));
        }
    }
}
