package com.melrivex.ysy.main.bbs;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for ArrayList<JsonObject>. Subclassing keeps the generic element type available
 * at runtime for parsing.
 */
class JsonObjectListTypeToken extends TypeToken<ArrayList<JsonObject>> {

    final BBSThreadActivity activity;

    JsonObjectListTypeToken(BBSThreadActivity activity) {
        this.activity = activity;
    }
}
