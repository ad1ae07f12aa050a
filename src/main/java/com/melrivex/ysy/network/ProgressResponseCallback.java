/*
 * Result callback with an Object result that can also receive upload progress as an int.
 */
package com.melrivex.ysy.network;

/**
 * 带上传进度的回调
 */
public interface ProgressResponseCallback extends ResponseCallback<Object> {
    void onProgress(int progress);
}
