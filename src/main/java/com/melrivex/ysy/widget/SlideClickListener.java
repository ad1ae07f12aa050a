/*
 * Click listener that SliderPagerAdapter attaches to a slide's title when the slide has a
 * non-blank ad URL; on click it builds a Bundle holding that URL under the key url.
 */
package com.melrivex.ysy.widget;

import android.os.Bundle;
import android.view.View;

import com.melrivex.ysy.bean.SlideImg;

class SlideClickListener implements View.OnClickListener {

    final SliderPagerAdapter adapter;
    final SlideImg slide;

    SlideClickListener(SliderPagerAdapter adapter, SlideImg slide) {
        super();
        this.adapter = adapter;
        this.slide = slide;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putString("url", slide.getAdUrl());
    }
}
