/*
 * Menu entry that opens the quarantine record history screen, using the shared history icon and
 * its own title resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.quarantineInfo.QuarantineHistoryActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Quarantine record history list.
 */
public class QuarantineHistoryEntry extends MenuItem {
    /**
     * The context is kept weakly so it can be collected; because open() casts it, it must be an
     * Activity.
     */
    public QuarantineHistoryEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_history_btn_bg_selector;
        titleRes = R.string.quarantine_history_btn_title;
    }

    @Override
    public void open() {
        // If the context has been garbage-collected, get() returns null and the launcher is given
        // null.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), QuarantineHistoryActivity.class);
    }
}
