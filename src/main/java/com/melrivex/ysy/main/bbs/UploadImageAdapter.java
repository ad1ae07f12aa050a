/*
 * Backs the post screen's image grid: one 80dp square cell for each path in
 * UploadActivity.uploadPaths, then an add cell whose click opens the photo menu. The adapter keeps
 * no list of its own and reads uploadPaths on every call, so a change there shows up only when the
 * grid is refreshed.
 */
package com.melrivex.ysy.main.bbs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DisplayUtil;
import com.melrivex.ysy.util.ImageLoadUtil;

/**
 * The images picked for the post (UploadActivity.uploadPaths), followed by an add cell that opens
 * the photo chooser.
 */
class UploadImageAdapter extends BaseAdapter {
    final UploadActivity activity;

    UploadImageAdapter(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The extra position is the add cell. Example: with 3 paths, positions 0 to 2 are images
        // and 3 is the add cell; with no paths, only the add cell shows.
        return activity.uploadPaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item.
        return position < activity.uploadPaths.size() ? activity.uploadPaths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so no cell keeps another position's image or the add cell's
        // click listener.
        ImageView imageView = new ImageView(activity);
        int size = DisplayUtil.dpToPx(80.0F);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position < activity.uploadPaths.size()) {
            ImageLoadUtil.loadImage(activity, activity.uploadPaths.get(position), imageView);
        } else {
            imageView.setImageResource(R.drawable.add_button_selector);
            imageView.setOnClickListener(new UploadMenuClickListener(activity));
        }
        return imageView;
    }
}
