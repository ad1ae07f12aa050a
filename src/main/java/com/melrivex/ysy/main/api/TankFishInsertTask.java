package com.melrivex.ysy.main.api;

import com.melrivex.ysy.bean.TankFishInfoEntity;
import com.melrivex.ysy.util.JsonUtil;

class TankFishInsertTask implements Runnable {
    final TankFishSyncCallback callback;
    final org.json.JSONArray items;

    TankFishInsertTask(TankFishSyncCallback callback, org.json.JSONArray items) {
        this.callback = callback;
        this.items = items;
    }


    @Override
    public void run() {
        // Full replace: the reply holds the species of every tank of the company, so the table is
        // cleared first and no row is inserted twice. userId is a long and needs no quoting in the
        // table name.
        callback.dao.deleteAll("fish_tank" + callback.userId);
        // Elements that are not JSON objects are skipped.
        for (int i = 0; i < items.length(); i++) {
            org.json.JSONObject fishJson = items.optJSONObject(i);
            if (fishJson != null) {
                callback.dao.insert(
                        JsonUtil.fromJsonObject(fishJson, TankFishInfoEntity.class),
                        "fish_tank" + callback.userId
                );
            }
        }
    }
}
