/*
 * Picture upload callback for a log entry. The overload taking a response string sets LogPictures
 * to the first element returned by FileUploader.extractAllFileUrls and then uploads the entity.
 * The overload taking a call and an exception reports a submit error.
 */
package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.bean.FSPLogEntity;
import com.melrivex.ysy.network.FileUploader;

class LogUploadPictureCallback extends com.e.a.a.b.e {
    final LogUploadActivity activity;
    final FSPLogEntity entity;

    LogUploadPictureCallback(LogUploadActivity logUploadActivity, FSPLogEntity fSPLogEntity) {
        this.activity = logUploadActivity;
        this.entity = fSPLogEntity;
    }

    @Override
    public void a(String response, int id) {
        this.entity.setLogPictures(FileUploader.extractAllFileUrls(response, false)[0]);
        this.activity.upload(this.entity);
    }

    @Override
    public void a(okhttp3.Call call, Exception e, int id) {
        this.activity.onSubmitError();
    }
}
