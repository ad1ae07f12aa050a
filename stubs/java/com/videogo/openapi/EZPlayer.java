// Stand-in for the EZVIZ SDK's EZPlayer (SDK not served by any registry): there is no EZVIZ video
// service, so no picture reaches the surface, but the player goes through the SDK's play states
// and reports them to its Handler as the SDK does: startRealPlay posts the connection stages (100,
// 125, 126, 127) and then play success (102), or play failure (103 with an ErrorInfo) when no
// access token has been set on EZOpenSDK; stopRealPlay posts stop success (133).
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {
    private static final int MSG_GET_CAMERA_INFO_SUCCESS = 100;
    private static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private static final int MSG_REALPLAY_PLAY_START = 125;
    private static final int MSG_REALPLAY_CONNECTION_START = 126;
    private static final int MSG_REALPLAY_CONNECTION_SUCCESS = 127;
    private static final int MSG_REALPLAY_STOP_SUCCESS = 133;
    /** Error code of this stand-in when no access token is set. Not one of the service's codes. */
    private static final int ERROR_NO_ACCESS_TOKEN = -1;

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean playing;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    /** true when the play was started; its outcome arrives as messages. */
    public boolean startRealPlay() {
        if (sdk.getAccessToken() == null || sdk.getAccessToken().length() == 0) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.errorCode = ERROR_NO_ACCESS_TOKEN;
            send(MSG_REALPLAY_PLAY_FAIL, errorInfo);
            return false;
        }
        playing = true;
        send(MSG_GET_CAMERA_INFO_SUCCESS, null);
        send(MSG_REALPLAY_PLAY_START, null);
        send(MSG_REALPLAY_CONNECTION_START, null);
        send(MSG_REALPLAY_CONNECTION_SUCCESS, null);
        send(MSG_REALPLAY_PLAY_SUCCESS, null);
        return true;
    }

    /** true when a play was stopped. */
    public boolean stopRealPlay() {
        if (!playing) {
            return false;
        }
        playing = false;
        send(MSG_REALPLAY_STOP_SUCCESS, null);
        return true;
    }

    public void release() {
        playing = false;
        handler = null;
        surfaceHolder = null;
    }

    private void send(int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
