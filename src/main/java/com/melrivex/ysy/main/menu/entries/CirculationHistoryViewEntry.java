/*
 * Menu entry that opens the circulation history screen; CirculationGroup places it as its last
 * child, after the add entry and the empty placeholder.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.circulationControl.CirculationHistoryActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * View Circulation Record History button.
 */
public class CirculationHistoryViewEntry extends MenuItem {
    /**
     * The context is kept only weakly, so the entry does not extend its lifetime; it must be an
     * Activity for open() to work.
     */
    public CirculationHistoryViewEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_history_btn_bg_selector;
        titleRes = R.string.circulation_history_btn_title;
    }

    @Override
    public void open() {
        // The cast throws ClassCastException if a non-Activity context was supplied; a collected
        // reference yields null instead.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), CirculationHistoryActivity.class);
    }
}
