/*
 * Menu entry that launches the add/edit consumable origin record screen, using the shared upload
 * icon and its own title resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.consumableOrigin.AddEditConsumableOriginRecordActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Consumable origin upload button.
 */
public class ConsumableOriginUploadEntry extends MenuItem {
    /**
     * The context is kept weakly, so this entry does not hold it in memory; it must be an Activity
     * because open() casts it.
     */
    public ConsumableOriginUploadEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_upload_btn_bg_selector;
        titleRes = R.string.consumable_btn_upload_origin_title;
    }

    @Override
    public void open() {
        // After garbage collection, get() returns null and that null is what the launcher
        // receives.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), AddEditConsumableOriginRecordActivity.class);

    }
}
