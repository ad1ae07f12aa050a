/*
 * Menu entry that launches the add/edit fish seed origin record screen, with the shared upload
 * icon and its own title resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.fishSeedOrigin.AddEditFishSeedOriginRecordActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Fish seed origin upload button.
 */
public class FishSeedOriginUploadEntry extends MenuItem {

    /**
     * Wraps the context in a WeakReference so this entry never keeps it alive; the cast in open()
     * requires an Activity.
     */
    public FishSeedOriginUploadEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_upload_btn_bg_selector;
        titleRes = R.string.fish_seed_btn_upload_report_title;
    }

    @Override
    public void open() {
        // The referent may be null after garbage collection, and that null is passed to the
        // launcher.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), AddEditFishSeedOriginRecordActivity.class);
    }
}
