/*
 * Menu entry that launches the add/edit quarantine record screen, using the shared upload icon and
 * its own title resource.
 */
package com.melrivex.ysy.main.menu.entries;

import android.app.Activity;
import android.content.Context;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.main.traceBack.quarantineInfo.AddEditQuarantineRecordActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.lang.ref.WeakReference;

/**
 * Quarantine record upload button.
 */
public class QuarantineUploadEntry extends MenuItem {
    /**
     * Holds the context through a WeakReference so this entry never keeps it alive; a non-Activity
     * context breaks the cast in open().
     */
    public QuarantineUploadEntry(Context context) {
        contextRef = new WeakReference<>(context);
        iconRes = R.drawable.main_yczd_upload_btn_bg_selector;
        titleRes = R.string.quarantine_upload_btn_title;
    }

    @Override
    public void open() {
        // The referent is read on each call and may be null once the context has been collected.
        ActivityLauncher.startClassWithAnim((Activity) contextRef.get(), AddEditQuarantineRecordActivity.class);
    }
}
