/*
 * Menu entry that opens the consumable origin history screen; it uses the shared history icon also
 * used by the other history entries.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.consumableOrigin.ConsumableOriginHistoryActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * ConsumableOrigin and its history button.
 */
public class ConsumableOriginHistoryEntry extends MenuItem {
    /**
     * Holds the context through a WeakReference so it can be collected; open() casts it, so it
     * must be an Activity.
     */
    public ConsumableOriginHistoryEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_history_btn_bg_selector;
        titleRes = R.string.consumable_btn_view_origin_history_title;
    }

    @Override
    public void open() {
        // The cast fails for a non-Activity context, and a collected context reaches the launcher
        // as null.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(),ConsumableOriginHistoryActivity.class);
    }
}
