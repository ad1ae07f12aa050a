/*
 * Subclassing TypeToken keeps the generic type ArrayList<ConfiguredTank> at runtime, so Gson can
 * parse a JSON array into configured tanks.
 */
package com.melrivex.ysy.main.management;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.ConfiguredTank;

import java.util.ArrayList;

/**
 * ConfiguredTankListTypeToken type token.
 */
class ConfiguredTankListTypeToken extends TypeToken<ArrayList<ConfiguredTank>> {

    final ConfiguredTankListActivity activity;

    ConfiguredTankListTypeToken(ConfiguredTankListActivity activity) {
        this.activity = activity;
    }

}
