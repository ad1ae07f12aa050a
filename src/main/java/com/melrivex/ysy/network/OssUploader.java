/*
 * Uploads a set of local files in one multipart POST to FileUploader.UPLOAD_URL and reports to a
 * ProgressResponseCallback. Progress is reported once, as 100, when the reply arrives. The reply
 * then goes through FileUploader.extractAllFileUrls, and the first element of its result is passed
 * on as the response.
 */
package com.melrivex.ysy.network;

import android.app.Activity;

import com.e.a.a.a.PostFormBuilder;
import com.e.a.a.a_2;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 论坛图片上传：以对象键为文件名上传到 UPLOAD_URL，完成后回调图片地址（逗号分隔）
 */
public class OssUploader {

    public static void uploadMap(Activity activity, LinkedHashMap<String, String> images, final ProgressResponseCallback callback) {
        PostFormBuilder builder = a_2.post().url(FileUploader.UPLOAD_URL);
        for (Map.Entry<String, String> image : images.entrySet()) {
            // Every file goes under the same form field "file". The map key is the uploaded file
            // name and the value is the local path, sent in the map's insertion order.
            builder.addFile("file", image.getKey(), new File(image.getValue()));
        }
        builder.build().b(new com.e.a.a.b.e() {
            @Override
            public void a(String response, int id) {
                callback.onProgress(100);
                callback.onResponse(FileUploader.extractAllFileUrls(response, true)[0]);
            }

            @Override
            public void a(Call call, Exception e, int id) {
                // Only the exception's message reaches the caller, and that message can be null.
                callback.onError(e.getMessage());
            }
        });
    }
}
