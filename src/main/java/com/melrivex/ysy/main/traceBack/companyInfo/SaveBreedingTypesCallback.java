package com.melrivex.ysy.main.traceBack.companyInfo;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.MapUtils;

import org.json.JSONException;

/**
 * Continues a save by posting one record per selected breeding type.
 */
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
    public void onResponse(org.json.b response)
    {
        // Only the "Successed" branch continues. Other responses end here without calling
        // onSaveResult.
        if (response.l("Successed"))
        {
            // 创建一个新的array
            org.json.a fishOftenArray = new org.json.a();
            try
            {
                // An empty selection still posts an empty array.
                if (!MapUtils.isMapEmpty(activity.selectedBreedingTypes))
                {
                    for (String typeName : activity.selectedBreedingTypes.keySet())
                    {
                        org.json.b obj = new org.json.b();
                        // Each record links addId, the type code and companyId. IsState and
                        // GetCode are always 0.
                        obj.a("AddID", (Object) activity.addId);
                        obj.a("GeneralID", (Object) activity.selectedBreedingTypes.get(typeName));
                        obj.a("CompanyID", (Object) activity.companyId);
                        obj.b("IsState", 0);
                        obj.b("GetCode", 0);
                        fishOftenArray.a(obj);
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
    }
}
