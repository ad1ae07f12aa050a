/*
 * Gson type token for ArrayList<JsonObject> that also keeps the BBSThreadListFragment it was given
 * as owner.
 */
package com.melrivex.ysy.main.bbs;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class JsonObjectListToken extends TypeToken<ArrayList<JsonObject>> {
    final BBSThreadListFragment owner;

    JsonObjectListToken(BBSThreadListFragment owner) {
        this.owner = owner;
    }
}
