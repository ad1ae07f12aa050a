/*
 * Callbacks UserStateReceiver invokes for login, logout and user-info changes.
 */
package com.melrivex.ysy.broadcastReceiver;

/**
 * 登录状态改变的回调
 */
public interface UserStateListener {
    void onLoggedIn();

    void onLoggedOut();

    void onUserInfoChanged();
}
