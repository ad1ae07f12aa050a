package com.melrivex.ysy.main.diseaseReport;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the full generic type ArrayList of JsonObject at runtime so Gson can deserialize report
 * rows into it.
 */
class DiseaseReportListType extends TypeToken<ArrayList<JsonObject>> {
    final DiseaseReportHistoryActivity activity;

    DiseaseReportListType(DiseaseReportHistoryActivity activity) {
        this.activity = activity;
    }
}
