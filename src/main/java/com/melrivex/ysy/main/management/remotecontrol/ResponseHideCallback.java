/*
 * Callback that ignores the outcome: success and failure alike post message 1 to the fragment's
 * dataLoader, and neither shows a toast.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import com.melrivex.ysy.network.JsonResponseCallback;

class ResponseHideCallback implements JsonResponseCallback{
    final BaseRemoteControlFragment fragment;

    ResponseHideCallback(BaseRemoteControlFragment remoteControlFragment) {
        fragment = remoteControlFragment;
    }

    @Override
    public void onError(String errorMessage) {
        fragment.dataLoader.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        fragment.dataLoader.sendEmptyMessage(1);
    }
}
