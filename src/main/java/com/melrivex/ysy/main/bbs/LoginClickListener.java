/*
 * Login button of BarFollowFragment's logged-out prompt, which opens LoginActivity with an
 * animated start. The fragment learns of the login through its UserStateReceiver, not through any
 * result here.
 */
package com.melrivex.ysy.main.bbs;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.main.LoginActivity;
import com.melrivex.ysy.util.ActivityLauncher;

class LoginClickListener implements View.OnClickListener {
    final BarFollowFragment fragment;

    LoginClickListener(BarFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        ActivityLauncher.startActivityWithAnim(fragment.getActivity(), intent);
    }
}
