/*
 * RecyclerView holder for the trailing add row of SelectedImageAdapter. It exposes the add-picture
 * image so the adapter can attach an AddClickListener when binding.
 */
package com.melrivex.ysy.picselect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.melrivex.ysy.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(SelectedImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        addImage = (ImageView) itemView.findViewById(R.id.addpic);
    }

    final SelectedImageAdapter adapter;
    public ImageView addImage;
}
