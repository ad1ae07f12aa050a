/*
 * Handles bookmark-check replies for the reader. Status 200 passes the "data" integer to
 * updateLikeState. Status 404 passes 1, so the button shows as not liked. Any other status changes
 * nothing, and a network error shows a toast.
 */
package com.melrivex.ysy.main.magazine;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;

class LikeStatusCallback implements JsonResponseCallback {
    final MagazineReaderActivity activity;

    LikeStatusCallback(final MagazineReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast(R.string.network_error);
    }

    @Override
    public void onResponse(org.json.JSONObject result) {
        if (result.optInt("status") == 200) {
            activity.updateLikeState(result.optInt("data"));
        } else if (result.optInt("status") == 404) {
            activity.updateLikeState(1);
        }
    }
}
