/*
 * Menu entry that opens the log history screen, using the shared history icon and its own title
 * resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.fishLog.LogHistoryActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Log history button.
 */
public class LogHistoryEntry extends MenuItem {

    /**
     * The context is held only through a WeakReference and must be an Activity, since open() casts
     * it.
     */
    public LogHistoryEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_history_btn_bg_selector;
        titleRes = R.string.spread_log_btn_log_history_title;
    }

    @Override
    public void open() {
        // If the context has been garbage-collected, get() returns null and the launcher receives
        // that null.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), LogHistoryActivity.class);
    }
}
