/*
 * First child of the tools group; it shows an arrow and opens AddRecordActivity through
 * ActivityLauncher.startClassWithAnim.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.fishDiagnosis.AddRecordActivity;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

public class UploadReportMenuItem extends MenuItem {
    public UploadReportMenuItem(Context context){
        this.contextRef = new WeakReference<>(context);
        this.showArrow = true;
        this.iconRes = R.drawable.main_yczd_upload_btn_bg_selector;
        this.titleRes = R.string.disease_report_btn_upload_report_title;
    }

    @Override
    public void open() {
        // The weakly held context is cast to Activity, so it must still be one when this item is
        // opened.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), AddRecordActivity.class);
    }
}
