/*
 * Receives the tank-fish list requested by fetchTankFish. It queues a TankFishInsertTask that
 * clears the user's fish_tank table and inserts each returned row.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.ThreadPoolUtil;

final class TankFishSyncCallback implements JsonResponseCallback {
    final String tankId;
    final long userId;
    final SqliteDAO dao;

    TankFishSyncCallback(String tankId, long userId, SqliteDAO dao) {
        this.tankId = tankId;
        // The task reads userId to name the fish_tank table it rewrites.
        this.userId = userId;
        this.dao = dao;
    }


    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        org.json.JSONArray array = response.optJSONArray("List");
        // An empty List queues no task, so an empty reply never wipes the local table.
        if (!JsonUtils.isJsonEmpty(array)) {
            ThreadPoolUtil.execute(new TankFishInsertTask(this, array));
        }
    }
}
