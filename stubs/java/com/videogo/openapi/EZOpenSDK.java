// Stand-in for the EZVIZ EZOpenSDK (SDK not served by any registry): keeps the access token and
// creates players, which need that token to play; there is no video service behind it.
package com.videogo.openapi;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private String accessToken;
    private String appKey;

    private EZOpenSDK() {
    }

    /** Nothing to load in the stand-in; the app key is only kept. */
    public static boolean initLib(android.app.Application application, String appKey) {
        INSTANCE.appKey = appKey;
        return true;
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    String getAccessToken() {
        return accessToken;
    }
}
