/*
 * Handles the brand save reply. When "Successed" is true it refreshes brands through
 * ApiRequests.fetchBrands and shows success. A false or missing flag, or a network error, shows
 * failure.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

class SaveBrandCallback implements JsonResponseCallback
{
    final CompanyBrandListActivity activity;

    SaveBrandCallback(CompanyBrandListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(org.json.JSONObject response)
    {
        if (response.optBoolean("Successed"))
        {
            ApiRequests.fetchBrands(activity.dao);
            activity.showAddResult(true);
        }
        else
        {
            activity.showAddResult(false);
        }
    }

    @Override
    public void onError(String error)
    {
        activity.showAddResult(false);
    }
}
