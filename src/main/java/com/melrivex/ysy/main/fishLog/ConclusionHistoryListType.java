/*
 * Gson TypeToken that keeps the generic type ArrayList<JsonObject> at runtime, so conclusion
 * history JSON parses into that list.
 */
package com.melrivex.ysy.main.fishLog;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ConclusionHistoryListType extends TypeToken<ArrayList<JsonObject>> {
    final ConclusionHistoryActivity activity;

    ConclusionHistoryListType(ConclusionHistoryActivity conclusionHistoryActivity) {
        this.activity = conclusionHistoryActivity;
    }
}
