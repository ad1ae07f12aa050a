/*
 * Pager adapter serving a fixed list of fragments by position, with optional tab titles.
 */
package com.melrivex.ysy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melrivex.ysy.util.StringListUtils;

import java.util.ArrayList;

/**
 * 选项卡页面适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
  private ArrayList<Fragment> fragments;
  private ArrayList<String> titles;

  public TabPagerAdapter(FragmentManager fm,
                         ArrayList<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  public TabPagerAdapter(FragmentManager fm,
                         ArrayList<Fragment> fragments, ArrayList<String> titles) {
    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public int getCount() {
    return fragments.size();

  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getItemPosition(Object object) {
    // Defers to FragmentPagerAdapter, which by default keeps each page at its position, so
    // swapping fragments in the list does not refresh pages already shown.
    return super.getItemPosition(object);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // When StringListUtils.isListEmpty accepts titles, as with the null left by the two-argument
    // constructor, each title is empty; otherwise titles must cover every position.
    return StringListUtils.isListEmpty(titles) ? "" : titles.get(position);
  }
}
