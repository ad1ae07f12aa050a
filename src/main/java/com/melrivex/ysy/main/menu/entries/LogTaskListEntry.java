/*
 * Menu entry that opens the log task list screen, giving the menu an icon and a title resource to
 * display.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.fishLog.LogTaskListActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Log task list button.
 */
public class LogTaskListEntry extends MenuItem {

    /**
     * Keeps the context weakly so the entry does not hold it in memory; a non-Activity context
     * would break the cast in open().
     */
    public LogTaskListEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.fish_log_task_list_btn_bg_selector;
        titleRes = R.string.spread_log_btn_log_tasks_title;
    }

    @Override
    public void open() {
        // The referent is read fresh on each call and may be null once the context has been
        // collected.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), LogTaskListActivity.class);
    }
}
