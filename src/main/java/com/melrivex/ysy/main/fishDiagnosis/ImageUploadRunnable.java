/*
 * Builds the record and uploads each selected image under the same record id, then signals the
 * activity to submit the record.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import com.melrivex.ysy.main.api.DiagnosisApi;
import com.melrivex.ysy.picselect.bean.ImageInfo;

/**
 * 图片上传到服务器
 * 
 */
class ImageUploadRunnable implements Runnable {

    final AddRecordActivity activity;

    final String recordId;

    ImageUploadRunnable(AddRecordActivity activity, String recordId) {
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        // The record is built before any upload, using the same id that every image is tagged
        // with.
        activity.buildRecord(recordId);
        if (activity.images.size() > 0) {
            for (ImageInfo info : activity.images) {
                DiagnosisApi.uploadImage(info.getPath(), recordId);
            }
        }
        // Message what 4 is the code RefreshHandler reacts to by calling submitRecord.
        activity.presenter.sendEmptyMessage(4);
    }

}
