/*
 * Loads an image URL into an ImageView with Glide, bound to the given context.
 */
package com.melrivex.ysy.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载网络图片
 */
public class ImageLoadUtil {

	public static void loadImage(Context context, String url, ImageView view) {
		Glide.with(context).load(url).into(view);
	}

	public static void loadImage(Context context, String url, ImageView view, int placeholderRes) {
		// The same resource shows while loading and stays if the load fails.
		Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
	}
}
