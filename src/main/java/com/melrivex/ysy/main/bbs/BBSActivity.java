/*
 * Shows the forum's main screen as four tabbed pages in a ViewPager, under a toolbar whose left
 * button opens the new-thread flow and whose right button opens search. onCreate sets up the
 * toolbar buttons and then calls initViewPager. initViewPager fills the titles and fragments lists
 * in the same order and hands both to TabPagerAdapter, so title i labels page i.
 */
package com.melrivex.ysy.main.bbs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.TabPagerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class BBSActivity extends BaseActivity {

    private ViewPager pager;
    /**
     * Runs parallel to titles. Both lists are filled only in initViewPager, so calling it a second
     * time would append duplicate pages and titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ImageButton leftButton;
    private ImageButton rightButton;

    @Override
    public void handleBack() {
        // Back leaves the forum; the left toolbar button starts a new thread.
        ActivityLauncher.finishWithAnim(this);
    }

    /**
     * 初始化ViewPager
     */
    public void initViewPager() {
        pager = (ViewPager) findViewById(R.id.sliding_viewpager);

        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) findViewById(R.id.sliding_viewpager_tab);
        titles.add("热门");
        titles.add("最新");
        titles.add("分类");
        titles.add("我的");

        // Arguments 0 and 1 pick the two ThreadListFragment variants shown under the first two
        // titles. Each add must stay in step with the titles list above.
        ThreadListFragment hots = ThreadListFragment.newInstance(0);
        fragments.add(hots);

        ThreadListFragment news = ThreadListFragment.newInstance(1);
        fragments.add(news);

        BBSGroupFragment cats = new BBSGroupFragment();
        fragments.add(cats);
        BarFollowFragment fav = new BarFollowFragment();
        fragments.add(fav);

        FragmentManager fm = this.getSupportFragmentManager();
        pager.setAdapter(new TabPagerAdapter(fm, fragments, titles));
        // The strip is bound only after the pager has its adapter. With four pages,
        // fragments.size() > 5 is false, so setShouldExpand(true) stretches the tabs across the
        // row.
        strip.setViewPager(pager);
        // 标签较少时铺满整行
        if (fragments.size() > 5)
            strip.setShouldExpand(false);
        else
            strip.setShouldExpand(true);
        // Always opens on the first tab, the one titled 热门.
        pager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_sliding_pager, R.id.toolbar);

        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new BBSNewThreadClickListener(this));
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setImageResource(R.drawable.search_button_selector);
        rightButton.setOnClickListener(new BBSSearchClickListener(this));

        initViewPager();
    }

}
