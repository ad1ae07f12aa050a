/*
 * Dismisses the picture-source dialog and opens the album picker with the current image list.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrivex.ysy.util.PickerHelper;

class ImagePickListener implements OnClickListener {

    final AddRecordActivity activity;

    ImagePickListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.picSourceDialog.dismiss();
        // Request code 0; activity.images is passed as the current selection.
        PickerHelper.startAlbum(activity, 0, activity.images, true, false, 9);
    }

}
