package com.melrivex.ysy.picselect.activity;

import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

/**
 * Leaves without a result, so the caller keeps its selection.
 */
class AlbumBackListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumBackListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.finishWithAnim(activity);
    }
}
