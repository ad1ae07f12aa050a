/*
 * Wraps an inflated layout that holds a SurfaceView for video and a CheckBox indicator, and
 * exposes both along with simple visibility switches.
 */
package com.melrivex.ysy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.melrivex.ysy.R;

/**
 * ezviz播放器视图，包含画面和指示器
 */
public class EzvizPlayerView extends RelativeLayout {

    private SurfaceView surfaceView;
    private CheckBox indicatorBox;

    public EzvizPlayerView(Context context) {
        super(context);
        initViews(context);
    }

    public EzvizPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EzvizPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Every constructor inflates into this view, so both children are looked up once at
        // construction.
        View.inflate(context, R.layout.layout_ezviz_player, this);
        surfaceView = findViewById(R.id.player_sv);
        indicatorBox = findViewById(R.id.indicator_cb);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setIndicatorVisible(boolean show) {
        // GONE means the hidden indicator gives up its layout space.
        if (show)
            indicatorBox.setVisibility(VISIBLE);
        else
            indicatorBox.setVisibility(GONE);
    }

    public CheckBox getIndicatorBox() {
        return indicatorBox;
    }

    public void hideSurface() {
        // INVISIBLE keeps the surface's space in the layout, unlike the indicator's GONE.
        surfaceView.setVisibility(INVISIBLE);
    }

    public void showSurface() {
        surfaceView.setVisibility(VISIBLE);
    }
}
