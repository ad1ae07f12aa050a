/*
 * Handles the choose-video choice. It dismisses the video chooser and opens the album with request
 * code 3 and the videos list, passing 1 as the video grid does; onActivityResult case 3 restores
 * the picks.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

import com.melrivex.ysy.util.PickerHelper;

class EditBasicVideoPickClickListener  implements View.OnClickListener{
    final EditBasicInfoActivity activity;

    EditBasicVideoPickClickListener(EditBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.videoChooser.dismiss();
        // 请求码 3: 从相册选视频
        PickerHelper.startAlbum(
                activity, 3,
                activity.videos, false, true, 1);
    }
}
