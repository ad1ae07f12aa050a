/*
 * Menu entry that opens the medicine origin history screen, with the shared history icon and its
 * own title resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.medicineOrigin.MedicineOriginHistoryActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Medicine origin history button.
 */
public class MedicineOriginHistoryEntry extends MenuItem {
    /**
     * Stores the context in a WeakReference so it may be collected; open() casts it, so it must be
     * an Activity.
     */
    public MedicineOriginHistoryEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_history_btn_bg_selector;
        titleRes = R.string.medicine_control_history_btn_title;
    }

    @Override
    public void open() {
        // A collected context yields null here; a non-Activity context makes the cast throw
        // ClassCastException.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), MedicineOriginHistoryActivity.class);
    }
}
