/*
 * Handles a refresh reply. A non-null reply's "List" array goes to applyServerTimers and the
 * action menu is rebuilt. Whether or not the reply is null, the host popup hides and loading ends.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

class DeviceRefreshCallback implements JsonResponseCallback {
    final BaseRemoteControlFragment fragment;

    DeviceRefreshCallback(BaseRemoteControlFragment remoteControlFragment) {
        fragment = remoteControlFragment;
    }

    @Override
    public void onError(String errorMessage) {
        // On error a toast shows, the popup hides and the refresh finishes.
        ToastUtil.showToast(R.string.network_error);
        fragment.host.hidePopup();
        fragment.hideLoading();
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        if (response != null) {
            // A missing "List" key makes optJSONArray return null, and that null is passed on to
            // applyServerTimers.
            org.json.JSONArray list = response.optJSONArray("List");
            fragment.applyServerTimers(list);
            fragment.initActionMenu();
        }
        fragment.host.hidePopup();
        fragment.hideLoading();
    }
}
