/*
 * Starts UploadActivity from the held BBSActivity with no extras, unlike the bar page's post
 * button, which passes a bar id and tags.
 */
package com.melrivex.ysy.main.bbs;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class BBSNewThreadClickListener implements View.OnClickListener {
    final BBSActivity activity;

    BBSNewThreadClickListener(BBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        ActivityLauncher.startClass(activity, UploadActivity.class);
    }
}
