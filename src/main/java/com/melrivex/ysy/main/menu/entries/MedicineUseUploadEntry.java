/*
 * Menu entry that launches the add/edit medicine use record screen, with the shared upload icon
 * and its own title resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.medicineUse.AddEditMedicineUseRecordActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Medicine Used upload button.
 */
public class MedicineUseUploadEntry extends MenuItem {
    /**
     * The context is held weakly and must be an Activity, since open() casts it without checking
     * its type.
     */
    public MedicineUseUploadEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_upload_btn_bg_selector;
        titleRes = R.string.medicine_use_btn_title;
    }

    @Override
    public void open() {
        // After garbage collection the referent is null, and the launcher receives null.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), AddEditMedicineUseRecordActivity.class);
    }
}
