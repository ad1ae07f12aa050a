/*
 * Gson type token for ArrayList<JsonObject>, keeping the generic element type for deserialization;
 * the activity field is only stored.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DiagnosisHistoryTypeToken extends TypeToken<ArrayList<JsonObject>> {

    final DiagnosisHistoryActivity activity;

    DiagnosisHistoryTypeToken(DiagnosisHistoryActivity activity) {
        this.activity = activity;
    }
}
