/*
 * Image carousel that loops slides in a ViewPager whose height is a share of the screen width,
 * with a row of indicator dots. setSlides installs a reused SliderPagerAdapter; with two or more
 * slides it rebuilds the dots, binds the page and touch listeners once, starts the pager near the
 * middle of its Integer.MAX_VALUE pages so both directions can be swiped far, and starts the
 * AutoScroller. The handler, pager, scroller and slides are package-visible for those helpers.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melrivex.ysy.AttrRes;
import com.melrivex.ysy.R;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.bean.SlideImg;
import com.melrivex.ysy.util.DisplayUtil;
import com.melrivex.ysy.util.StringListUtils;

import java.util.List;

/**
 * first and last page scroll can scroll continuous<br/>
 */

public class Slider extends FrameLayout {

    /**
     * Height-to-width ratio used when no attribute is given; 0.5 with a getScreenWidth of 1080
     * gives 540 px.
     */
    private static float defaultRatio = 0.5f;
    /**
     * Milliseconds between automatic page turns, read by AutoScroller.
     */
    static long autoScrollInterval = 5000;

    List<SlideImg> slides;
    private LinearLayout indicatorLayout;
    CustomViewPager viewPager;
    Handler handler;
    AutoScroller autoScroller;
    private SliderPagerAdapter adapter;
    /**
     * Guards bindListeners so repeated setSlides calls do not add a second page change listener.
     */
    private boolean listenersBound;

    public Slider(Context context) {
        super(context);
        init(context, defaultRatio);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, AttrRes.Slider);
        // The ratio is index 0 of the AttrRes.Slider set, defaulting to defaultRatio.
        float ratio = array.getFloat(0, defaultRatio);
        array.recycle();
        init(context, ratio);
    }

    // 设置焦点圆点
    void updateIndicator(int newPosition) {
        // Expects a slide index from 0 to the dot count minus 1; a raw pager position must be
        // reduced modulo the slide count first, or no dot lights.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {

            ImageView dotView = (ImageView) indicatorLayout.getChildAt(i);
            if (newPosition == i) {
                dotView.setImageResource(R.drawable.dot_cur);
            } else {
                dotView.setImageResource(R.drawable.dot_other);
            }
        }
    }

    private void init(Context context, float ratio) {

        handler = new Handler();

        LayoutInflater.from(context).inflate(R.layout.slider, this);

        // viewpager height
        int height = (int) (_Application.getInstance().getScreenWidth() * ratio);

        RelativeLayout slider = (RelativeLayout) findViewById(R.id.slider_layout);
        viewPager = (CustomViewPager) findViewById(R.id.slider_viewpager);
        // The outer RelativeLayout and the pager both get this same height.
        FrameLayout.LayoutParams sliderParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, height);
        android.widget.RelativeLayout.LayoutParams viewpagerParams = new android.widget.RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, height);

        slider.setLayoutParams(sliderParams);
        viewPager.setLayoutParams(viewpagerParams);
        indicatorLayout = (LinearLayout) findViewById(R.id.slider_indicator);
    }

    private void bindListeners() {
        viewPager.addOnPageChangeListener(new SliderPageListener(this));
        viewPager.setOnTouchListener(new SliderTouchListener(this));
    }

    /**
     * 添加焦点和滑动界面
     */
    public void setSlides(List<SlideImg> slides) {

        // An empty list is ignored and the current slides stay as they are.
        if (StringListUtils.isListEmpty(slides)) {
            return;

        }
        this.slides = slides;

        // The adapter is made once and reads the slides field, so later calls only swap the list.
        if (adapter == null) {
            adapter = new SliderPagerAdapter(this);
        }

        viewPager.setAdapter(adapter);

        if (slides.size() <= 1) {
            // 当不能滑动的时候设置第一个面
            viewPager.setCurrentItem(0);
        } else {
            indicatorLayout.setVisibility(VISIBLE);
            indicatorLayout.removeAllViews();
            for (int i = 0; i < slides.size(); i++) {
                // 设置指示点
                ImageView dotView = new ImageView(getContext());

                // 设置焦点
                if (i == 0) {
                    dotView.setImageResource(R.drawable.dot_cur);
                } else {
                    dotView.setImageResource(R.drawable.dot_other);
                }

                int dotSize = DisplayUtil.dpToPx(8.0F);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize,
                        dotSize);
                dotParams.leftMargin = DisplayUtil.dpToPx(7.0F);
                dotView.setLayoutParams(dotParams);
                indicatorLayout.addView(dotView);
            }

            if (!listenersBound) {
                bindListeners();
                listenersBound = true;
            }
            // % binds before -, so the start is the multiple of the slide count just below
            // Integer.MAX_VALUE / 2; with 4 slides, 1073741823 % 4 = 3 gives 1073741820, which
            // maps to slide 0.
            viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2
                    % slides.size());

            if (autoScroller == null) {
                autoScroller = new AutoScroller(this);
            }
            // start clears any earlier post, so a second setSlides call does not double the timer.
            autoScroller.start();
        }
    }

}
