package com.melrivex.ysy.main.bbs.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one floor row, cached in the row's tag.
 */
class FollowedThreadViewHolder {

    ImageView userIcon;
    TextView userName;
    TextView content;
    LinearLayout imageLayout;
    TextView timestamp;
    TextView floor;
    LinearLayout commentLayout;
}
