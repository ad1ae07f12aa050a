package com.melrivex.ysy.main.bbs;

import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;

import com.melrivex.ysy.broadcastReceiver.UserStateListener;
import com.melrivex.ysy.util.UserSession;

/**
 * Switches BarFollowFragment from the login prompt to the list once the user logs in.
 */
class LoginStateListener implements UserStateListener {
    final BarFollowFragment owner;

    LoginStateListener(BarFollowFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUserInfoChanged() {}

    @Override
    public void onLoggedIn() {
        // Unregisters and nulls the field so that onDestroy does not unregister it a second time.
        LocalBroadcastManager.getInstance(owner.getActivity()).unregisterReceiver(owner.followReceiver);
        owner.followReceiver = null;
        owner.barId = UserSession.getUserId();
        // The prompt must leave the container before readArguments adds the list.
        owner.container.removeView(owner.emptyView);
        owner.readArguments();
        // The list is bound by the first onCreateView, which ran while logged out without a config,
        // so it runs once more now that there is one.
        owner.onCreateView(LayoutInflater.from(owner.getActivity()), null, null);
    }

    @Override
    public void onLoggedOut() {}
}
