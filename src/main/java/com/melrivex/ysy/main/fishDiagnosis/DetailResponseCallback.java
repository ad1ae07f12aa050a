/*
 * Parses the detail-record reply for the detail activity and reports each outcome through the
 * activity's detailLoader as a message code. Before the record is mapped to an entity, its
 * BreedType code is replaced by the value looked up in the local diagnosis_config table. The
 * medicinaling array is kept on the activity as the prescription list.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import com.melrivex.ysy.bean.FishDiagnosisEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;

import org.json.JSONObject;

class DetailResponseCallback implements JsonResponseCallback {
    final FishDiagnosisViewDetailActivity activity;

    DetailResponseCallback(FishDiagnosisViewDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors post 2, the network error toast.
     */
    @Override
    public void onError(String errorMessage) {
        activity.detailLoader.sendEmptyMessage(2);
    }

    @Override
    public void onResponse(JSONObject response) {
        // The result is stored on the activity before any checks, so it stays set even when a
        // later step fails.
        activity.jsonObject = response.optJSONObject("Object");
        try {
            if (activity.jsonObject == null) {
                // A reply with no Object value is reported like a network error.
                activity.detailLoader.sendEmptyMessage(2);
            } else {
                if ("null".equals(activity.jsonObject.toString())) {
                    // A body that prints as the text null is reported as a missing record (message
                    // 5).
                    activity.detailLoader.sendEmptyMessage(5);
                } else {
                    JSONObject recordJson = activity.jsonObject
                            .getJSONObject("record");
                    // queryField is given the diagnosis_config table, the record's BreedType value
                    // and the column names Name and Value. Its result replaces BreedType in the
                    // record, so the entity below holds the looked-up value.
                    String recordType = activity.dao.queryField(
                            "diagnosis_config",
                            recordJson.getString("BreedType"),
                            "Name",
                            "Value");
                    recordJson.remove("BreedType");
                    recordJson.put("BreedType",
                            recordType);
                }
                // Date fields in the record are read with the millisecond pattern yyyy-MM-dd
                // HH:mm:ss.SSS.
                activity.diagnosisEntity = JsonUtil
                        .fromJsonObject(
                                activity.jsonObject
                                        .getJSONObject("record"),
                                FishDiagnosisEntity.class,
                                "yyyy-MM-dd HH:mm:ss.SSS");
                // A missing record or medicinaling key makes getJSONObject or getJSONArray throw
                // JSONException, so message 4 is sent only after both fields are filled.
                activity.prescriptions = activity.jsonObject
                        .getJSONArray("medicinaling");
                activity.detailLoader.sendEmptyMessage(4);
            }
        } catch (Exception e) {
            // Any parse or lookup failure becomes message 1, the data error toast.
            activity.detailLoader.sendEmptyMessage(1);
        }
    }
}
