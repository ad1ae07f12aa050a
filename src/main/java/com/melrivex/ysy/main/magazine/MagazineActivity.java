/*
 * Main magazine screen: a slider with one bundled image, plus one tab per year the server reports.
 * onCreate finds the views, binds the back and search buttons, then asks
 * JournalApi.queryExistJournalYears with the activity as callback. onResponse takes data.rows, and
 * loadYears builds one MagazineFragment per row with a "year" argument. It hands the year titles
 * and fragments to a TabPagerAdapter linked to the tab strip. Errors are ignored, which leaves the
 * pager empty.
 */
package com.melrivex.ysy.main.magazine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.TabPagerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.SlideImg;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.widget.PagerSlidingTabStrip;
import com.melrivex.ysy.widget.Slider;

import java.util.ArrayList;

public class MagazineActivity extends BaseActivity implements JsonResponseCallback {
    /**
     * Parallel to fragments: the title at index i labels the fragment at index i, and both lists
     * grow only in loadYears.
     */
    private ArrayList<String> yearTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ImageButton leftButton;
    private ImageButton rightButton;

    /**
     * Rows that are not JSON objects are skipped, so there can be fewer tabs than array entries.
     */
    private void loadYears(org.json.JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            org.json.JSONObject json = jsonArray.optJSONObject(i);
            if (json != null) {
                String yearStr = json.optString("Year");
                // The tab shows the raw "Year" string, while the fragment receives the parsed int.
                int year = ParseUtils.parseInt(yearStr);
                try {
                    yearTitles.add(yearStr);
                    MagazineFragment fragment = new MagazineFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("year", year);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments,
                yearTitles));
        tabStrip.setViewPager(viewPager);

        // More than five tabs keeps them unexpanded and five or fewer expands them; for example, 6
        // years gives false and 5 gives true.
        if (fragments.size() > 5) {
            tabStrip.setShouldExpand(false);
        } else {
            tabStrip.setShouldExpand(true);
        }

        // Always opens on the first year returned.
        viewPager.setCurrentItem(0);
    }
    
    private void initViews() {
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setImageResource(R.drawable.search_button_selector);

        viewPager = (ViewPager) findViewById(R.id.sliding_viewpager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.sliding_viewpager_tab);

        Slider slider = (Slider) findViewById(R.id.slider);
        ArrayList<SlideImg> slides = new ArrayList<>();
        slides.add(new SlideImg.Builder().setImg("file:///android_asset/img/slide1.png").build());
        slider.setSlides(slides);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(new BackClickListener(this));
        rightButton.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    public void onResponse(org.json.JSONObject result) {
        org.json.JSONObject dataResult = result.optJSONObject("data");
        // A missing "data" object is treated like a missing "rows" array, and neither builds any
        // tabs.
        org.json.JSONArray jsonArray = dataResult == null ? null : dataResult.optJSONArray("rows");
        if (jsonArray != null) {
            loadYears(jsonArray);
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void handleBack() {
        // Routes the back key through the toolbar button so both share BackClickListener.
        leftButton.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_magazine, R.id.toolbar);

        initViews();
        bindListeners();

        // Sent after initViews because onResponse uses viewPager and tabStrip.
        JournalApi.queryExistJournalYears(this);
    }
    
}
