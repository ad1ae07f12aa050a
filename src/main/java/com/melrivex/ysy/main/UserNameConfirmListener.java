/*
 * Handles the confirm button of the username dialog: the entered name is set on a User object,
 * which is handed to the detail screen's saveUser.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.bean.User;
import com.melrivex.ysy.widget.ConfirmCallback;

class UserNameConfirmListener implements ConfirmCallback {

    final UserDetailActivity activity;

    UserNameConfirmListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onConfirmClick(String username) {
        User user = new User();
        if(username.equals(user.getUserName())) {
            return;
        }

        user.setUserName(username);
        activity.saveUser(user);
    }
}
