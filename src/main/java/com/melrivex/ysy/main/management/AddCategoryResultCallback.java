/*
 * Receives the server's reply to a group-creation request and reaches the list activity through
 * the confirm listener and its click listener. Both outcomes hide the loading indicator first, and
 * success is read from the Successed flag of the reply.
 */
package com.melrivex.ysy.main.management;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

class AddCategoryResultCallback implements JsonResponseCallback {
    final CategoryNameConfirmListener parent;

    AddCategoryResultCallback(CategoryNameConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String errorMessage) {
        parent.addCategoryListener.activity.hideLoading();
        ToastUtil.showToast(R.string.network_error);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        parent.addCategoryListener.activity.hideLoading();
        if (jsonObject.optBoolean("Successed")) {
            ToastUtil.showToast(R.string.add_record_succeeded);

            // The list is asked to refresh; the new group is not inserted into it locally.
            parent.addCategoryListener.activity.setListRefreshing(true);
        } else {
            ToastUtil.showToast(R.string.data_error);
        }
    }
}
