package com.melrivex.ysy.main.bbs;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.main.LoginActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.UserSession;

/**
 * Post button handler. A signed-in user (user id above 0) goes to UploadActivity with the thread
 * id as "main_id", started for a result with request code 0. Anyone else is sent to LoginActivity.
 */
class ThreadPostClickListener implements View.OnClickListener {

    final BBSThreadActivity activity;

    ThreadPostClickListener(BBSThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.getUserId() > 0) {
            Intent intent = new Intent(activity.context2, UploadActivity.class);
            intent.putExtra("main_id", activity.threadId);
            ActivityLauncher.startIntentForResult(activity, intent, 0);
        } else {
            ActivityLauncher.startClass(activity, LoginActivity.class);
        }
    }
}
