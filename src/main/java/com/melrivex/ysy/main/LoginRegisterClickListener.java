/*
 * Debounced handler that swaps the login screen for registration. finish() runs before the launch,
 * and the launch still works because finish only schedules the activity's teardown.
 */
package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DebouncedClickListener;

class LoginRegisterClickListener extends DebouncedClickListener {

    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onSafeClick(View v) {
        activity.finish();
        ActivityLauncher.startClassWithAnim(activity, RegisterActivity.class);
    }
}
