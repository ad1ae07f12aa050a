package com.melrivex.ysy.main.bbs;

import android.view.View;

import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.PickerHelper;

import java.util.ArrayList;

/**
 * "Choose photo" in the photo chooser: opens the album with the images picked so far; the pick
 * comes back with request code 0.
 */
class UploadAlbumClickListener implements View.OnClickListener {
    final UploadActivity activity;

    UploadAlbumClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadDialog.dismiss();
        PickerHelper.startAlbum(activity, 0, new ArrayList<ImageInfo>(ImageInfo.fromPaths(activity.uploadPaths)), true, false, 9);
    }
}
