package com.melrivex.ysy.main.traceBack.companyInfo;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.imageViewer.ImageViewerActivity;
import com.melrivex.ysy.util.ActivityLauncher;

class GalleryItemClickListener implements us.feras.ecogallery.l
{
    final CompanyInfoActivity activity;

    GalleryItemClickListener(CompanyInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(us.feras.ecogallery.h<?> parent, View view, int position, long id)
    {
        // The viewer gets the whole imageUrls and the tapped position, so the position must index
        // that same list.
        Intent intent = new Intent(activity.context, ImageViewerActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imageUrlList", activity.imageUrls);
        ActivityLauncher.startActivityWithAnim(activity, intent);
    }
}
