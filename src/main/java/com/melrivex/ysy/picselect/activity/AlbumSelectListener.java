package com.melrivex.ysy.picselect.activity;

import com.melrivex.ysy.picselect.adapter.OnImageSelectListener;
import com.melrivex.ysy.picselect.bean.ImageInfo;

import java.util.ArrayList;

/**
 * With a single pick the tapped image is returned at once; otherwise the title counts the pick.
 */
class AlbumSelectListener implements OnImageSelectListener {
    final AlbumActivity activity;

    AlbumSelectListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(ArrayList<ImageInfo> list) {
        if (activity.maxNo <= 1) {
            activity.returnSelection();
        } else {
            activity.updateTitle();
        }
    }

    @Override
    public void onImageDeselected(ArrayList<ImageInfo> list) {
        activity.updateTitle();
    }
}
