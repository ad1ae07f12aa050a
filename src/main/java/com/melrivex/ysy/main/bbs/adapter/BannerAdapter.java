/*
 * Builds one center-cropped ImageView per image URL in the inherited items list and loads each
 * image through ImageLoadUtil. A size suffix chosen from the list's length is appended to the URL
 * before loading. The context is held through a WeakReference and is read again on each getView
 * call.
 */
package com.melrivex.ysy.main.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melrivex.ysy.adapter.DataViewProvider;
import com.melrivex.ysy.util.ImageLoadUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerAdapter extends DataViewProvider {

	private WeakReference<Context> contextRef = null;

	public BannerAdapter(Context context, List<String> items) {
		super(items);
		contextRef = new WeakReference<Context>(context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public View getView(int position) {

		String url = getUrl(position);
		ImageView imageView = new ImageView(contextRef.get());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String deskType;
		// The suffix depends only on the item count. For example, 2 items give "@!200x200", while
		// 3 items or 6 items give "@!100x100".
		if (items.size() <= 4 && items.size() != 3) {
			// 1，2，4
			deskType = "@!200x200";
		} else {
			// 3，5+
			deskType = "@!100x100";
		}
		ImageLoadUtil.loadImage(contextRef.get(), url + deskType, imageView);
		return imageView;
	}

	/**
	 * Returns the same value as getUrlAt, or null when getUrlAt returns null.
	 */
	public String getUrl(int position) {

		if (getUrlAt(position) == null)
			return null;
		else
			return getUrlAt(position);
	}

	public String getUrlAt(int position) {

		return items == null ? null : items.get(position);
	}
}
