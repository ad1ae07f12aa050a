// Stand-in for the DorroMex CCD-camera SDK's CHD_Client (vendor JNI SDK, not served by any
// registry): the camera protocol is not rebuilt, so a connect always fails with a non-zero code,
// the client never becomes connected, and no stream, frame or snapshot is ever delivered.
package DorroMex;

public class CHD_Client {
    /** Result code of a connect or stream request that cannot be carried out. */
    private static final int ERROR_NO_DEVICE_SDK = -1;

    private ClientCallBack callBack;

    public boolean isConnect() {
        return false;
    }

    public void disconnectDevice() {
    }

    /** 0 would mean connected; this stand-in always returns a failure code. */
    public int connectDevice(String address, String password) {
        return ERROR_NO_DEVICE_SDK;
    }

    public void setClientCallBack(ClientCallBack callBack) {
        this.callBack = callBack;
    }

    /** Not connected, so no snapshot is taken and snapBitmapCallBack is not called. */
    public void snapShot(String path) {
    }

    public void Video_setResolu(int width, int height) {
    }

    public void Video_setFps(int fps) {
    }

    /** 0 would mean the stream is open; not connected, so this returns a failure code. */
    public int openVideoStream() {
        return ERROR_NO_DEVICE_SDK;
    }
}
