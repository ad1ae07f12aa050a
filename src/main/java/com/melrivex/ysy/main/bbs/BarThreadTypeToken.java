/*
 * A Gson type token for ArrayList<JsonObject>, keeping a reference to the BBSBarActivity that
 * created it.
 */
package com.melrivex.ysy.main.bbs;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BarThreadTypeToken extends TypeToken<ArrayList<JsonObject>> {
    final BBSBarActivity activity;

    BarThreadTypeToken(BBSBarActivity activity) {
        this.activity = activity;
    }
}
