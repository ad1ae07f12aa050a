/*
 * Menu entry that opens the disease report history screen, with the shared history icon and its
 * own title resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.diseaseReport.DiseaseReportHistoryActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * View disease report history button.
 */
public class DiseaseReportHistoryEntry extends MenuItem {

    /**
     * Keeps the context in a WeakReference so it is not held alive; open() casts it, so it must be
     * an Activity.
     */
    public DiseaseReportHistoryEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_history_btn_bg_selector;
        titleRes = R.string.disease_report_btn_view_history_title;
    }

    @Override
    public void open() {
        // A non-Activity context makes this cast throw; a collected context is passed on as null.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), DiseaseReportHistoryActivity.class);
    }
}
