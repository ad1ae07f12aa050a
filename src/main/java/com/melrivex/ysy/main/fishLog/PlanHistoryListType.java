/*
 * Gson TypeToken that keeps ArrayList<JsonObject> at runtime, so plan history JSON parses into
 * that list type.
 */
package com.melrivex.ysy.main.fishLog;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PlanHistoryListType extends TypeToken<ArrayList<JsonObject>> {
    final PlanHistoryActivity activity;

    PlanHistoryListType(PlanHistoryActivity planHistoryActivity) {
        this.activity = planHistoryActivity;
    }
}
