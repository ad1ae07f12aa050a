/*
 * Last step of the breeding type save. Any response calls ApiRequests.fetchFishOftenTypes with the
 * activity's dao and reports success. Only onError reports failure.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

class PostSaveCallback implements JsonResponseCallback
{
    final SaveBreedingTypesCallback parent;

    PostSaveCallback(SaveBreedingTypesCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onError(String error)
    {
        parent.activity.onSaveResult(false);
    }

    @Override
    public void onResponse(org.json.JSONObject response)
    {
        ApiRequests.fetchFishOftenTypes(parent.activity.dao);
        parent.activity.onSaveResult(true);
    }
}
