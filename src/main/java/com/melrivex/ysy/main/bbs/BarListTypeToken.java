/*
 * A Gson type token for ArrayList<JsonObject>, made by BarFollowFragment.loadRows and keeping a
 * reference to that fragment.
 */
package com.melrivex.ysy.main.bbs;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BarListTypeToken extends TypeToken<ArrayList<JsonObject>> {
    final BarFollowFragment owner;

    BarListTypeToken(BarFollowFragment owner) {
        this.owner = owner;
    }
}
