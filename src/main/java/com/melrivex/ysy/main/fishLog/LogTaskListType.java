/*
 * Gson TypeToken that keeps ArrayList<JsonObject> at runtime, so task list JSON parses into that
 * list type.
 */
package com.melrivex.ysy.main.fishLog;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class LogTaskListType extends TypeToken<ArrayList<JsonObject>> {
    final LogTaskListActivity activity;

    LogTaskListType(LogTaskListActivity logTaskListActivity) {
        this.activity = logTaskListActivity;
    }
}
