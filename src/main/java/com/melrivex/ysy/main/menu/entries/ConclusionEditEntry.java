/*
 * Menu entry that opens the screen for editing and uploading a log conclusion, with its icon and
 * title resources.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.fishLog.ConclusionEditUploadActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Log conclusion edit button.
 */
public class ConclusionEditEntry extends MenuItem {

    /**
     * Wraps the context in a WeakReference; because open() casts it to Activity, callers must
     * supply an Activity context.
     */
    public ConclusionEditEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.fish_log_conclusion_btn_bg_selector;
        titleRes = R.string.spread_log_btn_log_conclusion_title;
    }

    @Override
    public void open() {
        // If the weakly held context is gone, get() returns null and the launcher receives null.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), ConclusionEditUploadActivity.class);
    }
}
