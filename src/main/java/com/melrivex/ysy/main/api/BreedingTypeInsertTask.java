/*
 * Rewrites the user's local breeding_type table from a server reply. It deletes every row of
 * breeding_type plus the user id, then maps each element to a BreedingTypeInfoEntity and adds it
 * with insertSelective.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.bean.BreedingTypeInfoEntity;
import com.melrivex.ysy.util.JsonUtil;

class BreedingTypeInsertTask implements Runnable {
    final BreedingTypeSyncCallback callback;
    final org.json.JSONArray items;
    BreedingTypeInsertTask(BreedingTypeSyncCallback callback, org.json.JSONArray items) {
        this.callback = callback;
        this.items = items;
    }


    @Override
    public void run() {
        callback.dao.deleteAll("breeding_type" + callback.userId);
        for (int i = 0; i < items.length(); i++) {
            org.json.JSONObject fishJson = items.optJSONObject(i);
            // Elements that are not JSON objects come back null from optJSONObject and are passed
            // over without stopping the loop.
            if (fishJson != null) {
                callback.dao.insertSelective(
                        JsonUtil.fromJsonObject(fishJson, BreedingTypeInfoEntity.class),
                        "breeding_type" + callback.userId
                );
            }
        }
    }
}
