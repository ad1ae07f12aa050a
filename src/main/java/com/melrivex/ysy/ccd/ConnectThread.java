/*
 * Connects to the CCD device off the main thread and posts the outcome to the activity's handler.
 */
package com.melrivex.ysy.ccd;

class ConnectThread extends Thread{
    final CaptureCCDImageActivity activity;
    ConnectThread(CaptureCCDImageActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // connecting stays true after both success and failure, so later connect requests are
        // ignored until onResume or a retry clears it.
        if (!activity.connecting) {
            activity.connecting = true;
            if (activity.client.isConnect()) {
                activity.client.disconnectDevice();
            }
            // A return of 0 counts as success and leads to opening the stream; any other value
            // ends in the error dialog.
            activity.handler.sendEmptyMessage(
                    activity.client.connectDevice(activity.deviceAddress, activity.devicePassword) == 0 ?
                            CaptureCCDImageActivity.MESSAGE_OPEN_VIDEO_STREAM : CaptureCCDImageActivity.MESSAGE_CONNECT_FAILED
            );
        }
    }
}
