/*
 * Permission callback that launches the camera capture intent from the stored activity under
 * requestCode, with the stored uri as the output location, without reading the status it receives.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

final class CameraPermissionListener implements PermissionCallback {

    final Uri uri;
    final Activity activity;
    final int requestCode;

    CameraPermissionListener(Uri uri, Activity ctx, int requestCode) {
        this.uri = uri;
        this.activity = ctx;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(int status) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }
}
