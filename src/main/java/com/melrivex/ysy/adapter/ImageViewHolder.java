/*
 * Caches a row's ImageView so recycled rows skip the lookup.
 */
package com.melrivex.ysy.adapter;

import android.widget.ImageView;

class ImageViewHolder {
  ImageView imageView;
}
