/*
 * Supplies the pages of a ViewPager that shows a list of image URLs, one zoomable PhotoView per
 * URL. instantiateItem builds each page through createPageView, which loads the image, attaches
 * the shared tap listener and adds the view to the container. destroyItem removes that same view,
 * and isViewFromObject compares by identity because the page object is the view itself.
 */
package com.melrivex.ysy.imageViewer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.ImageLoadUtil;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls;
    private PhotoViewAttacher.OnPhotoTapListener tapListener;

    public ImagePagerAdapter(ArrayList<String> images, PhotoViewAttacher.OnPhotoTapListener tapListener) {
        this.imageUrls = images;
        this.tapListener = tapListener;
    }

    /**
     * Position indexes imageUrls directly, so it must lie in 0..getCount()-1.
     */
    public View createPageView(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoadUtil.loadImage(container.getContext(), imageUrls.get(position), photoView, R.color.black);

        photoView.setOnPhotoTapListener(tapListener);

        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
