/*
 * Follow button handler. A positive userId, meaning the user is logged in, sends an addBarFocus
 * request for barId with tokenId and a BarFollowCallback; any other value sends the user to login.
 */
package com.melrivex.ysy.main.bbs;

import android.view.View;

import com.melrivex.ysy.main.api.BarPostApi;

class BarFollowClickListener implements View.OnClickListener {
    final BBSBarActivity activity;

    BarFollowClickListener(BBSBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userId > 0) {
            BarPostApi.addBarFocus(activity.barId, new BarFollowCallback(this), activity.tokenId);
        }
        else {
            activity.goToLogin();
        }
    }
}
