/*
 * Menu entry that opens the tank list history screen, giving the menu an icon and a title resource
 * to display.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.tank.TankListHistoryActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Tank list history button.
 */
public class TankListHistoryEntry extends MenuItem {
    /**
     * Keeps the context only weakly, so the entry does not extend its lifetime; it must be an
     * Activity for open().
     */
    public TankListHistoryEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.trace_back_tank_btn_bg_selector;
        titleRes = R.string.tank_btn_title;
    }

    @Override
    public void open() {
        // A collected context reaches the launcher as null, and a non-Activity context makes this
        // cast throw.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), TankListHistoryActivity.class);
    }
}
