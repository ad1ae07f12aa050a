package com.melrivex.ysy.base;

import com.melrivex.ysy.network.JsonResponseCallback;

/**
 * 列表数据的请求回调
 *
 */
class DataResponseCallback implements JsonResponseCallback {
    final PullToRefreshFragment owner;
    /**
     * The request direction, fixed when loadPage creates the callback.
     */
    final boolean isDropDown;

    DataResponseCallback(PullToRefreshFragment owner, boolean isDropDown) {
        this.owner = owner;
        this.isDropDown = isDropDown;
    }

    @Override
    public void onError(String errorMsg) {
        // A failure sends the same message 2 as a null response, whose handler shows the network
        // error toast.
        owner.listView.onRefreshComplete();
        owner.handler2.obtainMessage(2).sendToTarget();
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        owner.handleResponse(response, isDropDown);
    }
}
