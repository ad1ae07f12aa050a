/*
 * Menu entry that opens the medicine use history screen, using the shared history icon and its own
 * title resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.medicineUse.MedicineUseHistoryActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Medicine Used and its history button.
 */
public class MedicineUseHistoryEntry extends MenuItem {
    /**
     * Keeps the context only through a WeakReference; open() casts it to Activity, so an Activity
     * must be supplied.
     */
    public MedicineUseHistoryEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_history_btn_bg_selector;
        titleRes = R.string.medicine_use_history_btn_title;
    }

    @Override
    public void open() {
        // A collected context makes get() return null, and that null is passed to the launcher.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), MedicineUseHistoryActivity.class);
    }
}
