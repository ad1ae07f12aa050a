/*
 * Reacts to the bookmark delete request. An error shows a network toast and keeps the list as it
 * is, while any response, whatever its status, counts as success.
 */
package com.melrivex.ysy.main.magazine;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class DeleteResponseCallback implements JsonResponseCallback {

    final DeleteClickListener listener;

    DeleteResponseCallback(DeleteClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onError(String msg) {
        ToastUtil.showToast(R.string.network_error);
    }


    @Override
    public void onResponse(JSONObject response) {
        ToastUtil.showToast(R.string.del_succeeded);
        // removeSelected reads the adapter's selection, so it runs first, before updateBounds and
        // the switch out of edit mode.
        listener.activity.adapter.removeSelected();
        listener.activity.updateBounds();
        listener.activity.setEditMode(false);
    }
}
