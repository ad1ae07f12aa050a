/*
 * Adapts the camera client's callback interface to CaptureCCDImageActivity and reacts to just two
 * events: each streamed frame bitmap is drawn on the activity's StreamView, and a snapshot bitmap
 * goes to showPreview. The other callbacks have empty bodies, so raw frame bytes, disconnects,
 * audio, serial data and record events are ignored.
 */
package com.melrivex.ysy.ccd;

import DorroMex.ClientCallBack;

import android.graphics.Bitmap;

class CameraCallBackAdapter implements ClientCallBack {
    final CaptureCCDImageActivity activity;
    CameraCallBackAdapter(CaptureCCDImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void videoStreamDataCallBack(int id, int width, int height,
                                        int length, byte[] data) {

    }

    @Override
    public void videoStreamBitmapCallBack(Bitmap bitmap) {
        activity.streamView.DisoplayBitmapToScreen(bitmap);
    }

    @Override
    public void disConnectCallBack() {

    }

    @Override
    public void recordTimeCountCallBack(String time) {

    }

    @Override
    public void serialDataCallBack(int id, byte[] data) {

    }

    @Override
    public void audioDataCallBack(int id, byte[] data) {

    }

    @Override
    public void snapBitmapCallBack(Bitmap bitmap) {
        activity.showPreview(bitmap);
    }

    @Override
    public void recordStopBitmapCallBack(Bitmap bitmap) {

    }

    @Override
    public void paramChangeCallBack(int resu) {

    }
}
