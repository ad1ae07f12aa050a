/*
 * Debounced handler on the main screen that opens UserActivity through startActivityNoExtras,
 * using a plain Intent built from the main activity.
 */
package com.melrivex.ysy.main;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DebouncedClickListener;

class MainUserInfoClickListener extends DebouncedClickListener {

    final MainActivity activity;

    MainUserInfoClickListener(MainActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent(activity, UserActivity.class);
        ActivityLauncher.startActivityNoExtras(activity, intent);
    }
}
