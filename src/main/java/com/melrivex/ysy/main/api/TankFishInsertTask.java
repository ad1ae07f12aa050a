package com.melrivex.ysy.main.api;

import com.melrivex.ysy.bean.TankFishInfoEntity;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringUtil;

class TankFishInsertTask implements Runnable {
    final TankFishSyncCallback callback;
    final org.json.JSONArray items;

    TankFishInsertTask(TankFishSyncCallback callback, org.json.JSONArray items) {
        this.callback = callback;
        this.items = items;
    }


    @Override
    public void run() {
        // A blank tankId skips the delete, so rows are only added. userId is a long and needs no
        // quoting in the table name.
        if (!StringUtil.isBlankOrNull(callback.tankId)) {
            StringBuffer sb = new StringBuffer();
            // quotes are doubled so the id stays inside the SQL string literal
            sb.append("delete from ").append("fish_tank" + callback.userId)
                    .append(" where ")
                    .append("TankID")
                    .append("='").append(callback.tankId.replace("'", "''")).append("'");
            callback.dao.excuteWRawSql(sb.toString());
        }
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
