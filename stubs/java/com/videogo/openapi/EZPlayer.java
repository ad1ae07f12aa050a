// Stand-in for the EZVIZ SDK's EZPlayer (SDK not served by any registry): there is no video service
// to connect to, so starting a real play posts message 103 (play failed) with an ErrorInfo to the
// player's Handler, and nothing is ever drawn on the surface.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {
    /** Message sent when a real play fails. */
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    /** Error code of this stand-in: no video service. Not one of the service's codes. */
    private static final int ERROR_NO_VIDEO_SERVICE = -1;

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    /** Returns false: the play cannot start. The failure also arrives as message 103. */
    public boolean startRealPlay() {
        if (handler != null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.errorCode = ERROR_NO_VIDEO_SERVICE;
            handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL, errorInfo).sendToTarget();
        }
        return false;
    }

    /** Returns false: nothing was playing. */
    public boolean stopRealPlay() {
        return false;
    }

    public void release() {
        handler = null;
        surfaceHolder = null;
    }
}
