package com.melrivex.ysy.base;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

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
        // A failure sends the same message 2 as a null response and also shows a network error
        // toast.
        owner.listView.o();
        ToastUtil.showToast(R.string.network_error);
        owner.handler2.obtainMessage(2).sendToTarget();
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        owner.handleResponse(response, isDropDown);
    }
}
