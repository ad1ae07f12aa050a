/*
 * Submenu entry with an arrow that opens DiagnosisHistoryActivity through
 * ActivityLauncher.startClassWithAnim, without the "index" extra that DiagnosisFilterMenuItem
 * sends.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.fishDiagnosis.DiagnosisHistoryActivity;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

public class DiagnosisHistoryMenuItem extends MenuItem {
    public DiagnosisHistoryMenuItem(Context context){
        this.contextRef = new WeakReference<>(context);
        this.showArrow = true;
        this.iconRes = R.drawable.main_yczd_history_btn_bg_selector;
        this.titleRes = R.string.disease_report_btn_view_history_title;
    }

    @Override
    public void open() {
        // The weakly held context is cast to Activity, so it must still be one when this item is
        // opened.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), DiagnosisHistoryActivity.class);
    }
}
