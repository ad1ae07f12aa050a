/*
 * Receives the reply for fetchBrands and, when its List has rows, queues a BrandInsertTask on the
 * thread pool, so the table rewrite runs off the callback. Errors are dropped.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.ThreadPoolUtil;

final class BrandSyncCallback implements JsonResponseCallback {
    final SqliteDAO dao;
    final long userId;
    BrandSyncCallback(SqliteDAO dao, long userId) {
        this.dao = dao;
        this.userId = userId;
    }


    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        org.json.JSONArray array = response.optJSONArray("List");
        // An empty List queues no task, so the stored brands stay as they were instead of being
        // cleared.
        if (!JsonUtils.isJsonEmpty(array)) {
            ThreadPoolUtil.execute(new BrandInsertTask(this, array));
        }
    }
}
