/*
 * Subclassing Gson's TypeToken records the generic type ArrayList of View_SeedEntity for
 * deserializing lists.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.View_SeedEntity;

import java.util.ArrayList;

class SeedEntityListType extends TypeToken<ArrayList<View_SeedEntity>> {

    SeedEntityListType(FishSeedOriginHistoryActivity activity) {
        this.activity = activity;
    }

    final FishSeedOriginHistoryActivity activity;
}
