/*
 * Forwards local broadcasts about the user's session to one UserStateListener. register stores the
 * listener and subscribes through LocalBroadcastManager to three action strings, and onReceive
 * maps each action to its matching callback.
 */
package com.melrivex.ysy.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class UserStateReceiver extends BroadcastReceiver {
    private UserStateListener listener;

    public void register(Context context, UserStateListener listener) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melrivex.ysy.loggedIn");
        filter.addAction("com.melrivex.ysy.loggedOut");
        filter.addAction("com.melrivex.ysy.userInfoChanged");

        // Stored before registering so it is in place when the first broadcast arrives; calling
        // register again replaces the listener on this receiver.
        this.listener = listener;
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.melrivex.ysy.loggedIn":
                listener.onLoggedIn();
                break;
            case "com.melrivex.ysy.loggedOut":
                listener.onLoggedOut();
                break;
            case "com.melrivex.ysy.userInfoChanged":
                listener.onUserInfoChanged();
                break;
        }
    }
}
