/*
 * Shows the chosen images in a RecyclerView, followed by an add row while fewer than maxCount are
 * chosen. View type 1 is an image row with tap and delete handling, and type 2 is the add footer.
 * The images list is kept by reference and edited in place by DeleteClickListener, so the caller's
 * list changes with it.
 */
package com.melrivex.ysy.picselect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrivex.ysy.R;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.ImageLoadUtil;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SelectedImageAdapter(ArrayList<ImageInfo> images, int maxCount) {
        this.images = images;
        this.maxCount = maxCount;
    }

    ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
    OnItemClickListener itemClickListener;
    private int maxCount;
    OnAddClickListener addClickListener;

    public void setAddClickListener(OnAddClickListener listener) {
        addClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9: no images gives a count of 1 (just the footer), 4 images give 5, and 9
        // images give 9 with no footer.
        if (images != null && images.size() > 0) {
            if (images.size() < maxCount) {
                return images.size() + 1;
            } else {
                return images.size();
            }
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index images.size(), one past the last image. With an empty list,
        // position 0 is the footer.
        if (images.size() == 0 || position == images.size())
            return 2;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            // Type 1 rows only occur at positions below images.size(), so this lookup stays in
            // range.
            final ImageInfo imageInfo = images.get(position);
            ImageLoadUtil.loadImage(holder.itemView.getContext(), imageInfo.getPath(), ((ImageViewHolder) holder).image);
            ((ImageViewHolder) holder).image.setOnClickListener(new ItemClickListener(this, holder));
            ((ImageViewHolder) holder).videoIndicator.setVisibility(imageInfo.isVideo() ? View.VISIBLE : View.GONE);
            ((ImageViewHolder) holder).deleteImage.setOnClickListener(new DeleteClickListener(this, holder));
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).addImage.setOnClickListener(new AddClickListener(this));
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.compose_idea_img_item, parent, false);
            holder = new ImageViewHolder(this, view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.compose_idea_img_footerview, parent, false);
            holder = new FooterViewHolder(this, view);
        }
        // Only view types 1 and 2 come from getItemViewType. Any other type would leave holder
        // null.
        return holder;
    }
}
