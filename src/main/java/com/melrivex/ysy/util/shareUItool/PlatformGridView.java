package com.melrivex.ysy.util.shareUItool;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrivex.ysy.R;

import java.util.List;

/**
 * The share board: pages of platform cells (SharePagerAdapter) over a cancel bar.
 */
public class PlatformGridView extends LinearLayout {

    private ViewPager pager;
    private TextView cancelView;

    public PlatformGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        pager = new ViewPager(context);
        pager.setId(R.id.share_board_pager);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        cancelView = new TextView(context);
        cancelView.setId(R.id.share_board_cancel);
        cancelView.setText(R.string.cancel);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextColor(Color.DKGRAY);
        cancelView.setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        addView(cancelView, new LayoutParams(LayoutParams.MATCH_PARENT, PlatformPresenter.dp(context, 48)));
    }

    /**
     * The pager is as high as the rows of a full page, or of the only page when it has fewer.
     */
    public void setData(List<SnsPlatform> platforms, ShareConfig config) {
        SharePagerAdapter adapter = new SharePagerAdapter(getContext(), config, platforms);
        PlatformPresenter presenter = new PlatformPresenter(config);
        int rows = Math.min(presenter.getRows(), (platforms.size() + presenter.getColumns() - 1) / presenter.getColumns());
        pager.getLayoutParams().height = rows * PlatformPresenter.dp(getContext(), 90);
        pager.setAdapter(adapter);
    }

    /**
     * Cancel closes the board through this listener.
     */
    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        cancelView.setOnClickListener(new CancelClickListener(listener));
    }
}
