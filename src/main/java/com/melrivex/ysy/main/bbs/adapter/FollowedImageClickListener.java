package com.melrivex.ysy.main.bbs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melrivex.ysy.imageViewer.ImageViewerActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.util.ArrayList;

/**
 * Opens ImageViewerActivity on a floor's image list. It passes the full list with the tapped index
 * i, so the viewer starts at that image. The Context comes from the adapter's activity reference.
 */
class FollowedImageClickListener implements View.OnClickListener {

    final FollowedThreadAdapter adapter;
    final ArrayList list;
    final int i;

    FollowedImageClickListener(FollowedThreadAdapter adapter, ArrayList list, int i) {
        this.adapter=adapter;
        this.list=list;
        this.i=i;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageUrlList", list);
        bundle.putInt("position", i);
        ActivityLauncher.startClassWithExtras((Context) adapter.activityRef.get(), ImageViewerActivity.class, bundle);
    }
}
