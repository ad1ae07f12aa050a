/*
 * Pager adapter over pre-built views. Each page is added to the container when shown and removed
 * when destroyed, and the view itself serves as the page key.
 */
package com.melrivex.ysy.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 页面分页适配器
 */
public class ViewPagerAdapter extends PagerAdapter {
  private List<View> views;

  public ViewPagerAdapter(List<View> views) {
    this.views = views;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(views.get(position));
  }

  @Override
  public int getCount() {
    return views.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Index 0 puts the page first among the container's children.
    container.addView(views.get(position), 0);
    return views.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object obj) {
    return view == obj;
  }

}
