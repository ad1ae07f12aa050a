/*
 * Menu entry that opens the circulation history screen, the same activity that
 * CirculationHistoryViewEntry opens, but with a different icon and title resource.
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
 * Link to CirculationHistoryActivity button.
 */
public class CirculationHistoryLinkEntry extends MenuItem {
    /**
     * The context is held through a WeakReference and must be an Activity, since open() casts the
     * referent without checking.
     */
    public CirculationHistoryLinkEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.trace_back_lydy_btn_bg_selector;
        titleRes = R.string.bluetooth_print_btn_title;
    }

    @Override
    public void open() {
        // A collected context makes get() return null, and the cast then passes null on to the
        // launcher.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), CirculationHistoryActivity.class);
    }
}
