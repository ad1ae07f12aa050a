/*
 * Watches system Wi-Fi broadcasts after connectWifi and turns a finished join to the camera AP
 * into a delayed LAN scan, or a failed join into an error message. The activity is held weakly, so
 * a registered receiver does not keep it alive.
 */
package com.melrivex.ysy.ccd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.lang.ref.WeakReference;

class WifiStateReceiver extends BroadcastReceiver{
    private WeakReference<CaptureCCDImageActivity> activityRef;

    public WifiStateReceiver(CaptureCCDImageActivity activity){
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final CaptureCCDImageActivity activity = activityRef.get();
        // Events are ignored when the activity is gone or finishing, or when connectWifi already
        // found the device on the AP and scheduled the scan itself. activity.connectedSsid is set
        // only by connectWifi; the local variable below does not change it.
        if(activity == null || activity.isFinishing() || activity.apSsid != null && activity.apSsid.equals(activity.connectedSsid)){
            return;
        }
        switch (intent.getAction()) {
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                String connectedSsid = activity.wifiUtil.getCurrentSsid();
                // Only events seen while the current SSID is the AP count: CONNECTED schedules the
                // scan after 2 s and FAILED reports a Wi-Fi failure at once.
                // WIFI_STATE_CHANGED_ACTION passes the filter but has no case here.
                if (activity.apSsid != null && activity.apSsid.equals(connectedSsid)) {
                    switch (info.getDetailedState()) {
                        case CONNECTED:
                            activity.handler.sendEmptyMessageDelayed(CaptureCCDImageActivity.MESSAGE_SCAN_DEVICES, 2000);
                            break;
                        case FAILED:
                            activity.handler.sendEmptyMessage(CaptureCCDImageActivity.MESSAGE_WIFI_CONNECT_FAILED);
                            break;
                    }
                }
                break;
        }
    }
}
