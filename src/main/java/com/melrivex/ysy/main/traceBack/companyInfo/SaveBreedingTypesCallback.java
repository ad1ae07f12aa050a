/*
 * Continues the breeding type save. On a true "Successed" flag it builds one JSON object per key
 * of the activity's breedingTypes and posts the array to aptsFishOften, and PostSaveCallback
 * handles that reply. A false flag or a network error reports a failed save.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.MapUtils;

import org.json.JSONException;

class SaveBreedingTypesCallback implements JsonResponseCallback
{
    final EditBasicInfoActivity activity;

    SaveBreedingTypesCallback(EditBasicInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(String error)
    {
        activity.onSaveResult(false);
    }

    @Override
    public void onResponse(org.json.JSONObject response)
    {
        // Only the "Successed" branch continues. Other responses report a failed save.
        if (response.optBoolean("Successed"))
        {
            // 创建一个新的array
            org.json.JSONArray fishOftenArray = new org.json.JSONArray();
            try
            {
                // With no breeding types, the empty array is still posted.
                if (!MapUtils.isMapEmpty(activity.breedingTypes))
                {
                    for (String typeName : activity.breedingTypes.keySet())
                    {
                        org.json.JSONObject obj = new org.json.JSONObject();
                        // Every object carries the same AddID and CompanyID. Only GeneralID, the
                        // map's value for that key, varies.
                        obj.put("AddID", (Object) activity.userNo);
                        obj.put("GeneralID", (Object) activity.breedingTypes.get(typeName));
                        obj.put("CompanyID", (Object) activity.companyId);
                        obj.put("IsState", 0);
                        obj.put("GetCode", 0);
                        fishOftenArray.put(obj);
                    }
                }
                ApiRequests.postArray(fishOftenArray, "aptsFishOften", "Post",
                        new PostSaveCallback(this));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            activity.onSaveResult(false);
        }
    }
}
