/*
 * Adapter that shows one image per URL in the given list, loading each through ImageLoadUtil into
 * a recycled row.
 */
package com.melrivex.ysy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.ImageLoadUtil;
import com.melrivex.ysy.util.StringListUtils;

import java.util.ArrayList;

/**
 * 图片列表适配器
 */
public class ImagePreviewAdapter extends BaseAdapter {
  private ArrayList<String> urls;

  public ImagePreviewAdapter(ArrayList<String> urls) {
    this.urls = urls;
  }

  @Override
  public int getCount() {
    // Zero whenever StringListUtils.isListEmpty accepts the list, otherwise its size.
    return StringListUtils.isListEmpty(urls) ? 0 : urls.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the position itself, not the URL at it.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ImageViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(
          R.layout.img_preview_item, null);
      holder = new ImageViewHolder();
      holder.imageView = (ImageView) convertView.findViewById(R.id.preview_image);
      convertView.setTag(holder);
    } else {
      holder = (ImageViewHolder) convertView.getTag();
    }

    // Set on every bind, so the image is stretched to fill the view, ignoring its aspect ratio.
    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

    // A recycled row is simply handed the new URL.
    ImageLoadUtil.loadImage(parent.getContext(), urls.get(position), holder.imageView);
    return convertView;
  }
}
