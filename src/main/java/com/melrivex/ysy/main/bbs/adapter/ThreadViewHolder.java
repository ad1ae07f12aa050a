package com.melrivex.ysy.main.bbs.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melrivex.ysy.widget.NineGridlayout;

/**
 * Holds the views of one thread row, cached in the row's tag and reused when the row is recycled.
 */
class ThreadViewHolder {

    ImageView userIcon;
    TextView userName;
    TextView title;
    TextView content;
    NineGridlayout imageGrid;
    TextView barName;
    TextView timestamp;
    TextView follows;
}
