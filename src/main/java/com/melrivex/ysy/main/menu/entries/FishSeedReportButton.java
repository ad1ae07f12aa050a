/*
 * Menu entry for filing a seed-use report. Opening it starts AddEditFishSeedUseRecordActivity with
 * the launcher's animation, using the stored context as the activity.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.fishSeedUse.AddEditFishSeedUseRecordActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

public class FishSeedReportButton extends MenuItem {

    public FishSeedReportButton (Context context) {
        super();
        // Held weakly; open casts it to Activity, so a non-activity context fails there, and a
        // collected one reaches the launcher as null.
        contextRef = new WeakReference<Context>(context);
        iconRes = R.drawable.main_yczd_upload_btn_bg_selector;
        titleRes = R.string.fish_seed_use_btn_upload_report_title;
    }

    @Override
    public void open () {
        ActivityLauncher.startClassWithAnim(
                (Activity)contextRef.get(),
                AddEditFishSeedUseRecordActivity.class
        );
    }
}
