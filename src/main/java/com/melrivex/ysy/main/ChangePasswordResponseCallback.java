/*
 * Handles the server reply to a change-password request that was sent with the old password.
 * Success logs the user out and then closes the screen. Any failure shows a message and re-enables
 * the form so the user can try again.
 */
package com.melrivex.ysy.main;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.melrivex.ysy.R;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONObject;

class ChangePasswordResponseCallback implements JsonResponseCallback {

    final ChangePasswordSubmitListener owner;

    ChangePasswordResponseCallback(ChangePasswordSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.showToast(R.string.network_error);
        owner.activity.enableInputs();
    }

    @Override
    public void onResponse(JSONObject response) {
        // Success is read from the Successed flag, and optBoolean returns false when the flag is
        // missing, so a reply without it takes the failure branch.
        if(response.optBoolean("Successed")) {
            ToastUtil.showToast(R.string.edit_succeeded);
            UserSession.clearSession();
            // The session is cleared and the loggedOut broadcast is sent before the screen closes
            // 500 ms later. Inputs stay disabled on this path because the screen is closing.
            LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(new Intent("com.melrivex.ysy.loggedOut"));
            owner.activity.handler.postDelayed(new ChangePasswordFinishRunnable(this), 500);
        } else {
            ToastUtil.showToast(response.optString("ErrorMsg"));
            owner.activity.enableInputs();
        }
    }

}
