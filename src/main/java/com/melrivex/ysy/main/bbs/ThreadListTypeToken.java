/*
 * A Gson type token for ArrayList<JsonObject>, used by ThreadListFragment.loadRows and keeping a
 * reference to that fragment.
 */
package com.melrivex.ysy.main.bbs;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ThreadListTypeToken extends TypeToken<ArrayList<JsonObject>> {
    final ThreadListFragment owner;

    ThreadListTypeToken(ThreadListFragment owner) {
        this.owner = owner;
    }
}
