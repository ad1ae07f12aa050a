package com.melrivex.ysy.main.bbs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melrivex.ysy.imageViewer.ImageViewerActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.widget.OnNineGridItemClickListener;

import java.util.ArrayList;

/**
 * Opens ImageViewerActivity when a cell of a thread's image grid is tapped. It passes the full
 * image list with the grid index as "position", so the viewer starts at that image. The Context
 * comes from the adapter's activity reference.
 */
class ThreadImageClickListener implements OnNineGridItemClickListener {

    final BBSThreadAdapter adapter;
    final ArrayList list;

    ThreadImageClickListener(BBSThreadAdapter adapter, ArrayList list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onItemClick(View v, int index) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageUrlList", list);
        bundle.putInt("position", index);
        ActivityLauncher.startClassWithExtras((Context) adapter.activityRef.get(), ImageViewerActivity.class, bundle);
    }
}
