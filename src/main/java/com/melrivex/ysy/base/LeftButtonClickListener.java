/*
 * Finishes the owning activity with the launcher's exit animation; handleBack also clicks this
 * button, so back presses take the same path.
 */
package com.melrivex.ysy.base;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class LeftButtonClickListener implements View.OnClickListener {
    final BasePullToRefreshActivity activity;

    LeftButtonClickListener(BasePullToRefreshActivity BasePullToRefreshActivity) {
        this.activity = BasePullToRefreshActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
