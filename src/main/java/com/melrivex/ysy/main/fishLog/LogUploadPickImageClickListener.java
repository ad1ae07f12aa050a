/*
 * Album option of the image picker menu: it dismisses the menu, then starts PickerHelper's album
 * picker with request code 0 and the activity's current imageList.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;

import com.melrivex.ysy.util.PickerHelper;

class LogUploadPickImageClickListener implements View.OnClickListener {
    final LogUploadActivity activity;

    LogUploadPickImageClickListener(LogUploadActivity logUploadActivity) {
        this.activity = logUploadActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.imagePicker.dismiss();
        PickerHelper.startAlbum(this.activity, 0, this.activity.imageList, true, false, 9);
    }
}
