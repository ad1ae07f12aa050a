/*
 * Pages a platform list for a ViewPager. A PlatformPresenter turns the list into pages of
 * SnsPlatform grids and later builds one view per page when the pager asks for it.
 */
package com.melrivex.ysy.util.shareUItool;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class SharePagerAdapter extends PagerAdapter {

    private Context context;
    private PlatformPresenter presenter;
    private List<SnsPlatform[][]> pages = new ArrayList<SnsPlatform[][]>();

    public SharePagerAdapter(Context context, ShareConfig config) {
        this(context, config, null);
    }

    public SharePagerAdapter(Context context, ShareConfig config, List<SnsPlatform> platforms) {
        this.context = context;
        presenter = new PlatformPresenter(config);
        setPlatforms(platforms);
    }

    public void setPlatforms(List<SnsPlatform> platforms) {
        // Old pages are dropped first, so a null list leaves the adapter with zero pages, and
        // notifyDataSetChanged makes the pager redraw empty.
        pages.clear();
        if (platforms != null) {
            List<SnsPlatform[][]> temp = presenter.buildPages(platforms);
            pages.addAll(temp);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view added to the container is also the key object returned to the pager. That is
        // why isViewFromObject compares by identity and destroyItem can remove it by a cast.
        SnsPlatform[][] page = pages.get(position);
        View layout = presenter.createPage(context, page);
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
