/*
 * Background job that makes the user's local brand table match a server reply. It empties TbBrand
 * plus the user id, then converts each element to a CompanyBrandEntity and inserts it, reading the
 * DAO and user id from the callback that queued it.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.bean.CompanyBrandEntity;
import com.melrivex.ysy.util.JsonUtil;

class BrandInsertTask implements Runnable {
    final BrandSyncCallback callback;
    final org.json.JSONArray items;

    BrandInsertTask(BrandSyncCallback callback, org.json.JSONArray items) {
        this.callback = callback;
        this.items = items;
    }


    @Override
    public void run() {
        callback.dao.deleteAll("TbBrand" + callback.userId);
        for (int i = 0; i < items.length(); i++) {
            org.json.JSONObject fishJson = items.optJSONObject(i);
            // optJSONObject gives null for elements that are not objects, and those are skipped.
            if (fishJson != null) {
                callback.dao.insertSelective(
                        JsonUtil.fromJsonObject(fishJson, CompanyBrandEntity.class),
                        "TbBrand" + callback.userId
                );
            }
        }
    }
}
