/*
 * Menu entry that launches the add/edit consumable use record screen, using the shared upload icon
 * and its own title.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.consumableUse.AddEditConsumableRecordActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Consumable upload button.
 */
public class ConsumableUseUploadEntry extends MenuItem {
    /**
     * The context is referenced only weakly and must be an Activity, since open() casts it without
     * a type check.
     */
    public ConsumableUseUploadEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_upload_btn_bg_selector;
        titleRes = R.string.consumable_btn_upload_report_title;
    }

    @Override
    public void open() {
        // If the context has been garbage-collected, get() returns null and the launcher receives
        // that null.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), AddEditConsumableRecordActivity.class);
    }
}
