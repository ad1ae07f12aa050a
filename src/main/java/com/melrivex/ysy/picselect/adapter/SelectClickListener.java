/*
 * Toggles one image's selection from its grid check box in multi-pick mode. It updates the cell's
 * icon and tint at once, flips the ImageInfo flag, edits the adapter's shared selectedImages list,
 * and reports the new list to selectListener. A new pick is refused with a toast once the list
 * holds maxCount images.
 */
package com.melrivex.ysy.picselect.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.melrivex.ysy.R;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.ToastUtil;

class SelectClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final ImageInfo imageInfo;
    final GridItemHolder holder;
    final ViewGroup parent;

    SelectClickListener(ImageGridAdapter adapter, ImageInfo imageInfo,
                        GridItemHolder holder, ViewGroup parent) {
        super();
        this.adapter = adapter;
        this.imageInfo = imageInfo;
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (imageInfo.isSelected()) {
            holder.selectImage
                    .setImageResource(R.drawable.compose_guide_check_box_default);
            // The views are updated here directly rather than through a data-set change, so only
            // this cell redraws.
            holder.itemImage.setColorFilter(null);
            imageInfo.setSelected(false);
            adapter.removeSelected(adapter.selectedImages,
                    imageInfo);
            adapter.selectListener
                    .onImageDeselected(adapter.selectedImages);
        } else {
            // The cap is checked only when adding. For example, with maxCount 9 and 9 images
            // picked, a tenth tap shows the toast and changes nothing, while unpicking is always
            // allowed.
            if (adapter.selectedImages.size() >= adapter.maxCount) {
                ToastUtil.showToast(String.format(parent
                        .getContext().getResources().getString(
                                R.string.max_img_no_reached), adapter.maxCount));
            } else {
                holder.selectImage
                        .setImageResource(R.drawable.compose_photo_preview_right);
                holder.itemImage.setColorFilter(Color
                        .parseColor("#77000000"));
                imageInfo.setSelected(true);
                adapter.addSelected(adapter.selectedImages, imageInfo);
                adapter.selectListener
                        .onImageSelected(adapter.selectedImages);
            }
        }
    }
}
