/*
 * Handles the result of the alias save. A failure shows the generic network error toast, and a
 * success re-sorts the adapter's items without reading the response body.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class AliasSaveCallback implements JsonResponseCallback {

    final AliasConfirmCallback confirmCallback;

    AliasSaveCallback(AliasConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToast(R.string.network_error);
    }

    @Override
    public void onResponse(JSONObject obj) {
        confirmCallback.clickListener.adapter.sortItems();
    }

}
