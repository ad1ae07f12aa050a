/*
 * Finishes a company info save once an image upload returns. The String overload writes the new
 * file name into the entity's image field and saves through putCompanyInfo. The other overload
 * reports a failed save.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import com.melrivex.ysy.bean.CompanyInfoEntity;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.util.StringListUtils;

import java.util.ArrayList;

class ImageUploadCallback extends com.e.a.a.b.e
{
    final EditBasicInfoActivity activity;
    final CompanyInfoEntity entity;
    final ArrayList imageList;

    ImageUploadCallback(EditBasicInfoActivity activity, CompanyInfoEntity entity,
                        ArrayList imageList)
    {
        this.activity = activity;
        this.entity = entity;
        this.imageList = imageList;
    }

    @Override
    public void a(String response, int id)
    {
        String imageFileName = FileUploader.parseUploadResult(response, false)[0];
        // With imageList empty the field is just the new name. Otherwise it is the joined list, a
        // comma, then the new name.
        entity.setCompanyImg((StringListUtils.isListEmpty(imageList) ? "" : StringListUtils.joinCsv(imageList) + ",")
                + imageFileName);
        activity.putCompanyInfo(entity);
    }

    @Override
    public void a(okhttp3.Call call, Exception e, int id)
    {
        activity.onSaveResult(false);
    }
}
