/*
 * Photo-tap callback shared by every page of the viewer; it ignores the tap coordinates and defers
 * to the activity's back handling, so a tap and the back key behave the same.
 */
package com.melrivex.ysy.imageViewer;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageViewerTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageViewerActivity activity;

    ImageViewerTapListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    // tapping the image closes the viewer
    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.handleBack();
    }
}
