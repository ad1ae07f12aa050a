/*
 * Menu entry that launches the add/edit circulation record screen, giving the menu an icon and a
 * title resource to display.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.circulationControl.AddEditCirculationRecordActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Adding Circulation Record button.
 */
public class CirculationAddEntry extends MenuItem {
    /**
     * Holds the context weakly so this entry never keeps it alive; the caller must pass an
     * Activity, because open() casts it.
     */
    public CirculationAddEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_upload_btn_bg_selector;
        titleRes = R.string.circulation_add_btn_title;
    }

    @Override
    public void open() {
        // If the context has been garbage-collected, get() returns null and that null is handed to
        // the launcher.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), AddEditCirculationRecordActivity.class);

    }
}
