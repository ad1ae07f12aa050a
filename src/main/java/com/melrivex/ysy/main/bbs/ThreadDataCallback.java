package com.melrivex.ysy.main.bbs;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

/**
 * Fills the thread screen from the thread detail response. With status 200 and a "data" object, it
 * binds the header and shows the follow count before hiding the loading view. Missing data hides
 * loading and shows a data error toast. A non-200 status or a request error shows the network
 * error view.
 */
class ThreadDataCallback implements JsonResponseCallback {

    final BBSThreadActivity activity;

    ThreadDataCallback(BBSThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        activity.showNetworkError();
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("status") == 200) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                activity.headerView.bindData(data);

                int follows = data.optInt("follows");
                activity.followLayout.setVisibility(View.VISIBLE);
                // For example, follows 3 gives "共有3条回帖", while 0 or a missing value gives "暂无跟帖".
                activity.followsView.setText(follows > 0 ? "共有" + follows + "条回帖" : "暂无跟帖");
                activity.hideLoading();
            } else {
                activity.hideLoading();
                ToastUtil.showToast(R.string.data_error);
            }
        } else {
            activity.showNetworkError();
        }
    }
}
