/*
 * Handles the choose-from-album choice. It dismisses the photo chooser and opens the album with
 * request code 0 and the current images list, passing 9, the same count the image grid is set up
 * with.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

import com.melrivex.ysy.util.PickerHelper;

class EditBasicImagePickClickListener implements View.OnClickListener {

    final EditBasicInfoActivity activity;

    EditBasicImagePickClickListener(EditBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoChooser.dismiss();
        // 请求码 0: 从相册选图片
        PickerHelper.startAlbum(
                activity, 0,
                activity.images, true, false, 9);
    }
}
