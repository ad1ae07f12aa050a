/*
 * Gson TypeToken that keeps ArrayList<JsonObject> at runtime, so log history JSON parses into that
 * list type.
 */
package com.melrivex.ysy.main.fishLog;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class LogHistoryListType extends TypeToken<ArrayList<JsonObject>> {
    final LogHistoryActivity activity;

    LogHistoryListType(LogHistoryActivity logHistoryActivity) {
        this.activity = logHistoryActivity;
    }
}
