/*
 * Caches the three ImageViews of one picker grid cell: the thumbnail, the video badge and the
 * selection check box. They are looked up once from compose_pic_grid_item, so ImageGridAdapter can
 * rebind recycled cells cheaply.
 */
package com.melrivex.ysy.picselect.adapter;

import android.view.View;
import android.widget.ImageView;

import com.melrivex.ysy.R;

public class GridItemHolder {

    public GridItemHolder(ImageGridAdapter adapter, View convertView) {
        this.adapter = adapter;
        itemImage = (ImageView) convertView
                .findViewById(R.id.item_img);
        videoIndicator = (ImageView) convertView
                .findViewById(R.id.video_indicator);
        selectImage = (ImageView) convertView
                .findViewById(R.id.select_img);

    }

    final ImageGridAdapter adapter;
    ImageView itemImage;
    ImageView videoIndicator;
    ImageView selectImage;
}
