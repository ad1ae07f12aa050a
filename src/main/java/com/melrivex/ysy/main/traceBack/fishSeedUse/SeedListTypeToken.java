/*
 * Gson TypeToken for ArrayList<View_SeedEntity>; the subclass keeps the generic list type at
 * runtime so Gson can parse a JSON array into typed entries.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.View_SeedEntity;

import java.util.ArrayList;

/**
 * 苗种列表类型。
 *
 */
class SeedListTypeToken extends TypeToken<ArrayList<View_SeedEntity>> {

    /**
     * 苗种使用记录活动页面。
     */
    final FishSeedUseHistoryActivity activity;

    SeedListTypeToken(FishSeedUseHistoryActivity fishSeedUseHistoryActivity) {

        this.activity = fishSeedUseHistoryActivity;
    }

}
