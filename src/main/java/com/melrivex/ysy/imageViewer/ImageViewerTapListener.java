package com.melrivex.ysy.imageViewer;

import android.widget.ImageView;

import com.b.a.a.g;

class ImageViewerTapListener implements g {
    final ImageViewerActivity activity;

    ImageViewerTapListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    // tapping the image closes the viewer
    @Override
    public void a(ImageView view, float x, float y) {
        // Routed through handleBack, which finishes the activity with its exit animation.
        activity.handleBack();
    }
}
