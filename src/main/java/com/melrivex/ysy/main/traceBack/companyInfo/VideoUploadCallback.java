/*
 * Handles the video upload reply in the basic info save. The String overload stores the uploaded
 * file name as the video link, then moves on to uploadImagesAndSave. The other overload reports a
 * failed save.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import com.melrivex.ysy.bean.CompanyInfoEntity;
import com.melrivex.ysy.network.FileUploader;

class VideoUploadCallback extends com.e.a.a.b.e
{
    final EditBasicInfoActivity activity;
    final CompanyInfoEntity entity;

    VideoUploadCallback(EditBasicInfoActivity activity, CompanyInfoEntity entity)
    {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void a(String response, int id)
    {
        // This call passes true and reads index 1, whereas the image callback passes false and
        // reads index 0.
        String videoFileName = FileUploader.parseUploadResult(response, true)[1];
        entity.setVideoLink(videoFileName);
        // With no images the empty image list is saved right away.
        activity.uploadImagesAndSave(activity.images, entity);
    }

    @Override
    public void a(okhttp3.Call call, Exception e, int id)
    {
        activity.onSaveResult(false);
    }
}
