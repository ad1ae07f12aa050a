/*
 * Posts fish-illness queries for one illness record, the minstries and symptom descriptions of a
 * fish, and the results matching chosen symptoms. Each method builds a JSON body, adds its filter
 * only when the argument is set, and passes the caller's callback to postJsonObject. If building
 * the body throws, the error is printed and nothing is posted.
 */
package com.melrivex.ysy.main.api;

import com.melrivex.ysy.network.ApiClient;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.StringUtil;

public class FishIllnessApi extends ApiClient {

    public static void queryIllness(int illnessId, JsonResponseCallback responseCallback) {
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("PageIndex", 1);
            object.put("PageSize", 1);
            // An id of 0 means no filter, so EntityJSON is left out and PageSize 1 asks only for
            // the first row. Id 12 gives {"IllnessID":"12"}, the number sent inside quotes.
            if (illnessId != 0) {
                object.put("EntityJSON", "{\"IllnessID\":\"" + illnessId + "\"}");
            }

            postJsonObject(BASE_URL + "SelfFishIllnesses/Get", object, responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void queryFishMinstries(String fishId, JsonResponseCallback responseCallback) {
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            // A blank fishId posts an empty object with no paging fields.
            if (!StringUtil.isBlankOrNull(fishId)) {
                object.put("EntityJSON", "{\"FishID\":\"" + fishId + "\"}");
            }

            postJsonObject(BASE_URL + "FishMinstries/Gets", object, responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void querySymptomDescs(String fishId, JsonResponseCallback responseCallback) {
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("PageIndex", 1);
            // Page 1 with size 9999 fetches the symptom list in one call.
            object.put("PageSize", 9999);
            if (!StringUtil.isBlankOrNull(fishId)) {
                object.put("EntityJSON", "{\"FishID\":\"" + fishId + "\"}");
            }

            postJsonObject(BASE_URL + "SymptomDescs/Gets", object, responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void queryFishResults(String symptomJson, JsonResponseCallback responseCallback) {
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            if (!StringUtil.isBlankOrNull(symptomJson)) {
                // symptomJson is sent as a string value under SymptomIDs and is not parsed into an
                // array here.
                object.put("SymptomIDs", symptomJson);
            }

            postJsonObject(BASE_URL + "SelfFishResult/GetList", object, responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
