/*
 * Feeds the picker grid. Each cell shows a thumbnail, a badge for videos, and a check box when
 * more than one pick is allowed. Selection state lives in two places: the isSelected flag on each
 * ImageInfo and the shared selectedImages list. The click listeners update both together and
 * report through selectListener. Single-pick mode hides the check box and lets a tap on the
 * thumbnail choose the image.
 */
package com.melrivex.ysy.picselect.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrivex.ysy.R;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    public ImageGridAdapter(List<ImageInfo> images, ArrayList<ImageInfo> selectedImages, int maxCount) {
        super();
        this.images = images;
        this.selectedImages = selectedImages;
        this.maxCount = maxCount;
    }

    private List<ImageInfo> images = new ArrayList<ImageInfo>();
    ArrayList<ImageInfo> selectedImages = new ArrayList<>();
    int maxCount;
    /**
     * Must be set before any click, because both click listeners call it without a null check.
     */
    OnImageSelectListener selectListener;

    public ImageInfo getImage(int index) {
        return images.get(index);
    }

    public void setSelectListener(OnImageSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Matches by path rather than object identity, so a different ImageInfo for the same file is
     * removed too.
     */
    public void removeSelected(ArrayList<ImageInfo> infos, ImageInfo imageInfo) {
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getPath().equals(imageInfo.getPath()))
                infos.remove(i);
        }
    }

    /**
     * Paths already present are ignored, so each file appears in the list at most once. For
     * example, adding a path already at index 2 returns with the list unchanged.
     */
    public void addSelected(ArrayList<ImageInfo> infos, ImageInfo imageInfo) {
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getPath().equals(imageInfo.getPath()))
                return;
        }
        infos.add(imageInfo);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.compose_pic_grid_item, null);
            holder = new GridItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        final ImageInfo imageInfo = getImage(position);

        // Both branches reset the check icon and the tint because a recycled cell keeps the
        // previous image's state. The #77000000 filter dims selected thumbnails.
        if (imageInfo.isSelected()) {
            holder.selectImage
                    .setImageResource(R.drawable.compose_photo_preview_right);
            holder.itemImage.setColorFilter(Color.parseColor("#77000000"));
        } else {
            holder.selectImage
                    .setImageResource(R.drawable.compose_guide_check_box_default);
            holder.itemImage.setColorFilter(null);
        }

        // A new listener on each bind ties the click to the current ImageInfo, not the image the
        // recycled cell showed before.
        holder.itemImage.setOnClickListener(new ImageClickListener(this,
                imageInfo));

        if (maxCount > 1)
            holder.selectImage
                    .setOnClickListener(new SelectClickListener(
                            this, imageInfo, holder, parent));
        else {
            holder.selectImage.setVisibility(View.GONE);
        }
        ImageLoadUtil.loadImage(parent.getContext(), imageInfo.getPath(),
                holder.itemImage);
        holder.videoIndicator.setVisibility(imageInfo.isVideo() ? View.VISIBLE
                : View.GONE);
        return convertView;
    }
}
