/*
 * Full-screen image viewer that reads a list of image URLs and a start position from the launching
 * intent and shows them in a pager starting at that position. It keeps a 1-based current/total
 * label in step through PageChangeListener, which reads this activity's package-private fields.
 */
package com.melrivex.ysy.imageViewer;

import android.os.Bundle;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import java.util.ArrayList;

public class ImageViewerActivity extends BaseActivity {
    TextView pageIndexView;
    HackyViewPager viewPager;
    ArrayList<String> imageUrls;

    @Override
    public void handleBack() {
        ActivityLauncher.finishWithAnim(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer);

        pageIndexView = (TextView) findViewById(R.id.page_index);
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        imageUrls = getIntent().getStringArrayListExtra("imageUrlList");
        int position = getIntent().getIntExtra("position", 0);

        viewPager.setAdapter(new ImagePagerAdapter(imageUrls, new ImageViewerTapListener(this)));
        viewPager.setCurrentItem(position);
        // The label is 1-based, so start position 2 with five URLs shows 3/5.
        pageIndexView.setText((position + 1) + "/" + imageUrls.size());

        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }
}
