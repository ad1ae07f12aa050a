/*
 * Hosts a swipeable set of camera pages, four devices per page, with a page indicator.
 * setDevicesSelectable sets the SDK access token, builds one PlayerGroup per page, and wires the
 * indicator and the page listener. After that, start, pause, stop and refreshPlayers forward to
 * the adapter. The package-private fields are read by the helper listeners in this package, so
 * they must stay in step with the adapter that buildPages installs.
 */
package com.melrivex.ysy.ezviz;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.DeviceInfo;
import com.melrivex.ysy.ezviz.pager.ChannelPagerAdapter;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.widget.CustomViewPager;
import com.melrivex.ysy.widget.PageIndicator;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;

public class EzvizView extends RelativeLayout {

    /**
     * Number of pages, the ceiling of the device count over four; EzvizCallback reads it to decide
     * whether swiping may be re-enabled.
     */
    int pageCount;

    ChannelPagerAdapter adapter;

    CustomViewPager viewPager;

    PageIndicator indicator;

    /**
     * Stops repeated start calls from resuming twice; only stop clears it, and pause leaves it
     * set.
     */
    private boolean started;

    private boolean selectMode;

    private PageChangeListener pageChangeListener;

    public EzvizView(Context context) {
        super(context);
        initView(context);
    }

    public EzvizView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_viewpager_with_indicator, this);
        viewPager = (CustomViewPager) findViewById(R.id.main_viewpager);
        indicator = (PageIndicator) findViewById(R.id.page_indicator);
    }

    private void buildPages(List<DeviceInfo> devices) {
        // Ceiling division: 9 devices give (9-1)/4+1 = 3 pages, 4 give 1 and 5 give 2. It assumes
        // a non-empty list.
        pageCount = (devices.size() - 1) / 4 + 1;
        EzvizCallback callback = new EzvizCallback(this);
        List<PlayerGroup> groups = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // Single mode, with one full-size tile, is used only when exactly one device exists.
            PlayerGroup group = pageCount == 1 && devices.size() == 1 ? new PlayerGroup(this, 0, devices, true, selectMode, callback) :
                    new PlayerGroup(this, i, devices, false, selectMode, callback);
            groups.add(group);
        }
        adapter = new ChannelPagerAdapter(groups);
        // Keeping every page offscreen means no page view is destroyed while swiping.
        viewPager.setOffscreenPageLimit(pageCount);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Removing the previous listener keeps repeated setDevices calls from stacking duplicate
        // listeners on the pager.
        if (null != pageChangeListener) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new PageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public void refreshPlayers() {
        // Called when the host comes back: plays the current page again after pause().
        if (null != adapter) {
            adapter.resumeCurrent();
        }
    }

    public void pause() {
        if (null != adapter) {
            adapter.pauseCurrent();
        }
    }

    public void setDevices(List<DeviceInfo> devices, String accessToken, int orientation) {
        setDevicesSelectable(devices, accessToken, orientation, false);
    }

    public void setDevicesSelectable(List<DeviceInfo> devices, String accessToken, int orientation, boolean selectable) {
        this.selectMode = selectable;
        // When the list is reported empty, nothing is rebuilt and the existing adapter stays.
        if (!StringListUtils.isListEmpty(devices)) {
            EZOpenSDK.getInstance().setAccessToken(accessToken);
            buildPages(devices);
            indicator.setupIndicatorAtFirst(pageCount, viewPager);
            indicator.setListener(new IndicatorSelectListener(this));
            adapter.setOrientation(orientation);
            adapter.selectPage(0);
        }
    }

    public void start() {
        if (null != adapter && !started) {
            adapter.resumeCurrent();
            started = true;
        }
    }

    public void stop() {
        if (null != adapter) {
            started = false;
            adapter.stopCurrent();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (null != adapter) {
            adapter.onConfigurationChanged(newConfig);
        }
    }
}
