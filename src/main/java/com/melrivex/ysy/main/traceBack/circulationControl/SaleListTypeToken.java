/*
 * A TypeToken subclass that records the generic type ArrayList<View_SaleEntity>, so Gson can parse
 * the List array into that type.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.View_SaleEntity;

import java.util.ArrayList;

class SaleListTypeToken extends TypeToken<ArrayList<View_SaleEntity>> {
    final CirculationHistoryActivity activity;

    SaleListTypeToken(CirculationHistoryActivity activity) {
        this.activity = activity;
    }
}
