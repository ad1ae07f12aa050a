/*
 * Handles the device list response for a remote control page. Each entry of the "List" array is
 * read as a PCBDevice, wrapped in a PCBSettingsEntity and a RemoteControlDeviceItem, and appended
 * to the fragment's devices; the adapter then refreshes. An empty or missing list shows the empty
 * view instead. After every response, whatever its branch, message 0 goes to the fragment's
 * dataLoader.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.PCBDevice;
import com.melrivex.ysy.bean.PCBSettingsEntity;
import com.melrivex.ysy.bean.RemoteControlDeviceItem;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.ToastUtil;

class DeviceListResponseCallback implements JsonResponseCallback {

    final BaseRemoteControlFragment fragment;

    DeviceListResponseCallback(BaseRemoteControlFragment remoteControlFragment) {
        fragment = remoteControlFragment;
    }

    @Override
    public void onError(String errorMessage) {
        // Only a toast on error and the loading view hides; no message is posted, so status is
        // not loaded.
        ToastUtil.showToast(R.string.network_error);
        fragment.hideLoading();
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        org.json.JSONArray list = response.optJSONArray("List");
        if (JsonUtils.isJsonEmpty(list)) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < list.length(); i++) {
                PCBDevice pcbDevice = JsonUtil.fromJsonObject(list.optJSONObject(i), PCBDevice.class);
                PCBSettingsEntity entity = new PCBSettingsEntity(pcbDevice);
                // Each item gets its own DeviceToggleListener that points back to this callback
                // and reaches the fragment through this callback's fragment field.
                fragment.devices.add(new RemoteControlDeviceItem(entity, new DeviceToggleListener(this)));
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.emptyView.setVisibility(View.GONE);
        }
        fragment.dataLoader.sendEmptyMessage(0);
    }
}
