/*
 * Check posted by connectWifi to run 10 s later: if Wi-Fi is off or the current SSID is not
 * apSsid, it posts MESSAGE_WIFI_CONNECT_FAILED; otherwise it does nothing.
 */
package com.melrivex.ysy.ccd;

class WifiCheckRunnable implements Runnable{
    final CaptureCCDImageActivity activity;

    WifiCheckRunnable(CaptureCCDImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.wifiUtil.isWifiOn()
                || !activity.apSsid.equals(activity.wifiUtil.getCurrentSsid())) {
            activity.handler.sendEmptyMessage(CaptureCCDImageActivity.MESSAGE_WIFI_CONNECT_FAILED);
        }
    }
}
