/*
 * Opens the camera's video stream at 1280x720 and 30 fps on a worker thread. A return of 0 posts
 * OPENED, which only hides loading; any other value posts OPEN_FAILED, which shows the error
 * dialog.
 */
package com.melrivex.ysy.ccd;

class VideoStreamThread extends Thread {
    final ActivityHandler handler;
    final CaptureCCDImageActivity activity;

    VideoStreamThread(ActivityHandler handler, CaptureCCDImageActivity activity) {
        super();
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.client.Video_setResolu(1280, 720);
        activity.client.Video_setFps(30);
        handler.sendEmptyMessage(
                activity.client.openVideoStream() == 0 ?
                        CaptureCCDImageActivity.MESSAGE_VIDEO_STREAM_OPENED : CaptureCCDImageActivity.MESSAGE_VIDEO_STREAM_OPEN_FAILED
        );
    }
}
