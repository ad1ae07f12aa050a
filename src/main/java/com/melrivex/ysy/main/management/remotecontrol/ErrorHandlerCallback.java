/*
 * Callback that posts message 1 to the fragment's dataLoader whether the request succeeds or
 * fails. Only a failure also shows a network-error toast, and the response body is ignored.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

class ErrorHandlerCallback implements JsonResponseCallback {
    final BaseRemoteControlFragment fragment;

    ErrorHandlerCallback(BaseRemoteControlFragment remoteControlFragment) {
        fragment = remoteControlFragment;
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtil.showToast(R.string.network_error);
        fragment.dataLoader.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        fragment.dataLoader.sendEmptyMessage(1);
    }
}
