/*
 * Opens the full-screen image viewer when one image of a post is tapped. It passes the whole URL
 * list under "imageUrlList" and the tapped index under "position", so the viewer can start at that
 * image and page through the rest.
 */
package com.melrivex.ysy.main.bbs.thread;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melrivex.ysy.imageViewer.ImageViewerActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.util.ArrayList;

final class ImageClickListener implements View.OnClickListener {

    /**
     * ThreadItemView passes the same list to every listener of one post, so only the index differs
     * between them.
     */
    final ArrayList imageUrls;
    final int position;
    final ThreadItemView owner;

    ImageClickListener(ThreadItemView owner, ArrayList imageUrls, int position) {
        this.owner = owner;
        this.imageUrls = imageUrls;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageUrlList", imageUrls);
        bundle.putInt("position", position);
        // owner.context is cast to Activity, so the item view must be built with an Activity
        // context or this cast throws ClassCastException.
        ActivityLauncher.startClassWithExtras((Activity) owner.context, ImageViewerActivity.class, bundle);
    }
}
