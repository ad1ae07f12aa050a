/*
 * Subclasses Gson's TypeToken so the generic type ArrayList of Tu_MedicinesEntity survives erasure
 * when JsonUtil parses the history list.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;

import java.util.ArrayList;

class MedicineListTypeToken extends TypeToken<ArrayList<Tu_MedicinesEntity>> {
	final MedicineUseHistoryActivity activity;

    MedicineListTypeToken(MedicineUseHistoryActivity activity) {
        this.activity = activity;
    }
}
