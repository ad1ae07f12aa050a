/*
 * Logs the user out from the detail screen. The session is cleared first, then a local loggedOut
 * broadcast is sent. This handler does not close any screen itself.
 */
package com.melrivex.ysy.main;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.melrivex.ysy.util.UserSession;

class LogoutClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    LogoutClickListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        UserSession.clearSession();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.melrivex.ysy.loggedOut"));
    }
}
