/*
 * Gallery item-click handler on the log detail screen: it opens ImageViewerActivity with the
 * tapped position and the activity's picturePaths as the extras "position" and "imageUrlList".
 * Flag 268435456 is FLAG_ACTIVITY_NEW_TASK.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.imageViewer.ImageViewerActivity;

class LogViewDetailImageClickListener implements us.feras.ecogallery.l {
    final LogViewDetailActivity activity;

    LogViewDetailImageClickListener(LogViewDetailActivity logViewDetailActivity) {
        this.activity = logViewDetailActivity;
    }

    @Override
    public void a(us.feras.ecogallery.h<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, ImageViewerActivity.class);
        intent.addFlags(268435456);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imageUrlList", this.activity.picturePaths);
        this.activity.startActivity(intent);
    }
}
