/*
 * Holds the views of one selected-image row in SelectedImageAdapter: the thumbnail, a video badge
 * and a delete icon, found once in compose_idea_img_item. The adapter attaches the tap and delete
 * listeners to them on each bind.
 */
package com.melrivex.ysy.picselect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.melrivex.ysy.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageViewHolder(SelectedImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.imageitem);
        videoIndicator = (ImageView) itemView
                .findViewById(R.id.video_indicator);
        deleteImage = (ImageView) itemView.findViewById(R.id.deleteitem);
    }

    final SelectedImageAdapter adapter;

    public ImageView image;
    public ImageView videoIndicator;
    public ImageView deleteImage;
}
