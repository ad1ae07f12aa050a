/*
 * PagerAdapter that turns the Slider's slides into pages, reporting Integer.MAX_VALUE pages when
 * there is more than one slide so the pager can loop, and mapping each position back to a slide by
 * position modulo the slide count. Each page object is the inflated item view itself, so
 * isViewFromObject compares by identity and destroyItem removes that view.
 */
package com.melrivex.ysy.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.SlideImg;
import com.melrivex.ysy.util.StringUtil;

class SliderPagerAdapter extends PagerAdapter {
    final Slider slider;

    SliderPagerAdapter(Slider slider) {
        super();
        this.slider = slider;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return slider.slides.size() > 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Context context = slider.getContext();

        // Returns no page once the hosting activity is destroyed, so Glide is never asked to load
        // for it.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        // Position 1073741821 with 4 slides gives index 1, the second slide.
        SlideImg slide = slider.slides.get(position % slider.slides.size());
        View view = View.inflate(context, R.layout.slider_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.slider_image_iv);
        TextView textView = (TextView) view.findViewById(R.id.slider_title_tv);

        Glide.with(context).load(slide.getAdCoverImg()).into(imageView);

        if (StringUtil.isBlankOrNull(slide.getAdTitle())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(slide.getAdTitle());
        }

        // Only the title is clickable, and only when the slide has a non-blank ad URL.
        if (!StringUtil.isBlankOrNull(slide.getAdUrl())) {
            textView.setOnClickListener(new SlideClickListener(this, slide));
        }

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
