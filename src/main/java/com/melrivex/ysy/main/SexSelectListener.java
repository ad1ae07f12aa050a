/*
 * Handles a choice in the sex picker by putting the selected index into a User object and passing
 * that object to the detail screen's saveUser.
 */
package com.melrivex.ysy.main;

import com.melrivex.ysy.bean.User;
import com.melrivex.ysy.widget.OnIndexSelectListener;

class SexSelectListener implements OnIndexSelectListener {

    final UserDetailActivity activity;

    SexSelectListener(UserDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onIndexSelected(int selectedIndex) {
        User user = new User();
        if(user.getUserSex() != null && user.getUserSex() == selectedIndex) {
            return;
        }

        user.setUserSex(selectedIndex);
        activity.saveUser(user);
    }
}
