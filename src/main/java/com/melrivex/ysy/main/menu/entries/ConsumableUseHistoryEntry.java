/*
 * Menu entry that opens the consumable use history screen, with the shared history icon and its
 * own title resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.consumableUse.ConsumableHistoryActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Consumable Used and its history button.
 */
public class ConsumableUseHistoryEntry extends MenuItem {
    /**
     * Stores the context in a WeakReference; open() casts the referent to Activity, so a
     * non-Activity context must not be passed.
     */
    public ConsumableUseHistoryEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_history_btn_bg_selector;
        titleRes = R.string.consumable_btn_view_history_title;
    }

    @Override
    public void open() {
        // A collected context gives a null referent, which is cast and passed to the launcher as
        // null.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), ConsumableHistoryActivity.class);
    }
}
