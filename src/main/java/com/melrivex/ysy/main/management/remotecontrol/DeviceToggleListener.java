/*
 * Toggle handler for one device row: it wraps that row's item in a single-element set and sends
 * the toggled state to that device alone through the fragment's sendToDtus.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import com.melrivex.ysy.bean.IDtuDeviceItem;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;

import java.util.Arrays;
import java.util.HashSet;

class DeviceToggleListener implements RemoteControlDeviceItem.OnToggleListener {

    final DeviceListResponseCallback parent;

    DeviceToggleListener(DeviceListResponseCallback deviceListResponseCallback) {
        parent = deviceListResponseCallback;
    }

    @Override
    public void onToggle(boolean state, RemoteControlDeviceItem deviceItem) {
        HashSet<IDtuDeviceItem> set = new HashSet<IDtuDeviceItem>(Arrays.asList(deviceItem));
        parent.fragment.sendToDtus(state, set);
    }
}
