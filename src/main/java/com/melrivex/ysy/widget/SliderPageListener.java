package com.melrivex.ysy.widget;

import android.support.v4.view.ViewPager;

/**
 * Moves the Slider's focus dot to the slide a pager position shows. Positions run far past the
 * slide count, so they are mapped back by modulo: with 4 slides, position 1073741825 is slide 1.
 */
class SliderPageListener implements ViewPager.OnPageChangeListener {

    final Slider slider;

    SliderPageListener(Slider slider) {
        super();
        this.slider = slider;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        slider.updateIndicator(position % slider.slides.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
