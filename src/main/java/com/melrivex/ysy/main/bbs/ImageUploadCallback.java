package com.melrivex.ysy.main.bbs;

import com.melrivex.ysy.bean.AbstractThreadItem;
import com.melrivex.ysy.network.ProgressResponseCallback;

/**
 * Joins the image upload to the thread submission. The upload's String response is the image URL,
 * which setImgUrlList stores on the item before UploadActivity.submitThread sends the thread.
 * Upload errors call onUploadFailed, and progress updates are ignored.
 */
class ImageUploadCallback implements ProgressResponseCallback {
    final UploadActivity activity;
    final AbstractThreadItem item;

    ImageUploadCallback(UploadActivity activity, AbstractThreadItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onProgress(int pro) {}

    public void onImageUrlReady(String imgUrl) {
        item.setImgUrlList(imgUrl);
        activity.submitThread(item);
    }

    @Override
    public void onError(String msg) {
        activity.onUploadFailed();
    }

    @Override
    public void onResponse(Object response) {
        onImageUrlReady((String) response);
    }
}
