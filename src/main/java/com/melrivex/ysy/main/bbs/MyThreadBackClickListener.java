package com.melrivex.ysy.main.bbs;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

/**
 * Back-button handler that closes BBSMyThreadActivity through ActivityLauncher.finishWithAnim.
 */
class MyThreadBackClickListener implements View.OnClickListener {

    final BBSMyThreadActivity activity;

    MyThreadBackClickListener(BBSMyThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
