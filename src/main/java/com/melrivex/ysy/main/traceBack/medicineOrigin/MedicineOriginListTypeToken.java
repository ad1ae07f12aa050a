/*
 * Subclasses Gson's TypeToken to capture the generic type ArrayList<Tu_MedicinesEntity>, so a JSON
 * array can be read into that list despite type erasure.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;

import java.util.ArrayList;

class MedicineOriginListTypeToken extends TypeToken<ArrayList<Tu_MedicinesEntity>> {
    final MedicineOriginHistoryActivity activity;

    MedicineOriginListTypeToken(MedicineOriginHistoryActivity activity) {
        // TypeToken's constructor reads the type argument from this subclass's declared
        // superclass.
        super();
        this.activity = activity;
    }
}
