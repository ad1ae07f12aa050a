/*
 * Pager adapter over a fixed list of remote control fragments with matching titles: page i shows
 * fragments[i] under titles[i], and the page count is the size of the fragment list.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class RemoteControlPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseRemoteControlFragment> fragments;
    private ArrayList<String> titles;

    public RemoteControlPagerAdapter(FragmentManager fm, ArrayList<BaseRemoteControlFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        // Both lists are kept by reference. titles needs at least as many entries as fragments, or
        // getPageTitle throws.
        this.titles = titles;
    }

    public BaseRemoteControlFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the pre-built instance, so the pager never constructs fragments on its own.
        return getFragment(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
