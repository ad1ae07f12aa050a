/*
 * Gson type token whose generic superclass captures ArrayList<ConsumableInfoEntity>, letting Gson
 * parse a JSON array into that list type despite erasure.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.ConsumableInfoEntity;

import java.util.ArrayList;

class ConsumableListTypeToken extends TypeToken<ArrayList<ConsumableInfoEntity>> {

    final ConsumableHistoryActivity activity;

    ConsumableListTypeToken(ConsumableHistoryActivity activity) {
        this.activity = activity;
    }
}
