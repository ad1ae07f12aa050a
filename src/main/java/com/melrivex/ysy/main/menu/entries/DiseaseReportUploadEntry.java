/*
 * Menu entry that launches the add/edit disease report screen, using the shared upload icon and
 * its own title resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.diseaseReport.AddEditDiseaseReportActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Disease report upload button.
 */
public class DiseaseReportUploadEntry extends MenuItem {

    /**
     * The context is held weakly, so the entry does not prevent its collection; it must be an
     * Activity for the cast in open().
     */
    public DiseaseReportUploadEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_upload_btn_bg_selector;
        titleRes = R.string.disease_report_btn_upload_report_title;

    }

    @Override
    public void open() {
        // If the context has been collected, get() returns null and the launcher is given null.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), AddEditDiseaseReportActivity.class);
    }
}
