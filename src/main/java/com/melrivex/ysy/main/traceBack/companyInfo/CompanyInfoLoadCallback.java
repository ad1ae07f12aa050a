/*
 * Handles the company info response. When the JSON has an "Object" field, it parses a
 * CompanyInfoEntity, stores it through the activity's dao, builds the image URL list, shows the
 * info and reports success. A missing field or a network error reports failure.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import com.melrivex.ysy.bean.CompanyInfoEntity;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringListUtils;

class CompanyInfoLoadCallback implements JsonResponseCallback
{
    final CompanyInfoActivity activity;

    CompanyInfoLoadCallback(CompanyInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(org.json.JSONObject response)
    {
        org.json.JSONObject data = response.optJSONObject("Object");
        if (data != null)
        {
            CompanyInfoEntity newEntity = JsonUtil.fromJsonObject(data, CompanyInfoEntity.class);
            activity.dao.insert(newEntity);
            activity.companyInfo = newEntity;
            // The entity's image field is split on commas with FileUploader.FILES_URL passed as
            // prefix. The gallery and the editor launch both read this list.
            activity.imageUrls = StringListUtils.splitWithPrefix(newEntity.getCompanyImg(), ",",
                    FileUploader.FILES_URL);
            activity.showCompanyInfo(newEntity);
            activity.onLoadResult(true);
        }
        else
            activity.onLoadResult(false);
    }

    @Override
    public void onError(String error)
    {
        activity.onLoadResult(false);
    }
}
