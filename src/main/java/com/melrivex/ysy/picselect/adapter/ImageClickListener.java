/*
 * Handles a tap on a grid thumbnail in single-pick mode. When maxCount is at most 1, the selection
 * is replaced by this image and the selection listener is told. With a larger maxCount the tap
 * does nothing here.
 */
package com.melrivex.ysy.picselect.adapter;

import android.view.View;

import com.melrivex.ysy.picselect.bean.ImageInfo;

class ImageClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;
    final ImageInfo imageInfo;

    ImageClickListener(ImageGridAdapter adapter, ImageInfo imageInfo) {
        super();
        this.adapter = adapter;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.maxCount <= 1) {
            adapter.selectedImages.clear();
            adapter.addSelected(adapter.selectedImages, imageInfo);
            adapter.selectListener
                    .onImageSelected(adapter.selectedImages);
        }
    }

}
