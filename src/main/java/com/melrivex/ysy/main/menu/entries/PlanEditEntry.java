/*
 * Menu entry that opens the screen for editing and uploading a log plan, with its own icon and
 * title resources.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.fishLog.PlanEditUploadActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Log plan edit button.
 */
public class PlanEditEntry extends MenuItem {

    /**
     * Wraps the context in a WeakReference so the entry does not pin it in memory; open() requires
     * an Activity.
     */
    public PlanEditEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.fish_log_plan_btn_bg_selector;
        titleRes = R.string.spread_log_btn_log_plan_title;
    }

    @Override
    public void open() {
        // A non-Activity context makes this cast throw, and a collected one passes null on to the
        // launcher.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), PlanEditUploadActivity.class);
    }
}
