/*
 * Opens the image viewer at the tapped image, passing the tapped position and the detail
 * activity's full list of image URLs.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.imageViewer.ImageViewerActivity;

import us.feras.ecogallery.h;
import us.feras.ecogallery.l;

class ImageItemClickListener implements l {
	final FishDiagnosisViewDetailActivity activity;

	ImageItemClickListener(FishDiagnosisViewDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void a(h<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		// The viewer gets both the index and the whole list, so position indexes into
		// imageUrlList.
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("imageUrlList", activity.imageUrls);
		activity.startActivity(intent);
	}
}
