/*
 * Fetches the picture URLs for the activity's keyId, stores them on the activity and posts message
 * 6 so the handler shows them.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import com.melrivex.ysy.main.api.DiagnosisApi;

class RecordLoadTask implements Runnable {
    final FishDiagnosisViewDetailActivity activity;

    RecordLoadTask(FishDiagnosisViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageUrls = DiagnosisApi.fetchPictureUrls(activity.keyId);
        activity.detailLoader.sendEmptyMessage(6);
    }
}
