/*
 * Menu entry that launches the add/edit medicine origin record screen, using the shared upload
 * icon and its own title resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.medicineOrigin.AddEditMedicineOriginRecordActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Medicine with origin information upload button.
 */
public class MedicineOriginUploadEntry extends MenuItem {

    /**
     * The context is referenced weakly so this entry never keeps it alive; it must be an Activity
     * because open() casts it.
     */
    public MedicineOriginUploadEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_upload_btn_bg_selector;
        titleRes = R.string.medicine_control_btn_title;
    }

    @Override
    public void open() {
        // If get() returns null after garbage collection, that null is what the launcher receives.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), AddEditMedicineOriginRecordActivity.class);
    }
}
