package com.melrivex.ysy.main.bbs.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one category row, cached in the row's tag.
 */
class CatViewHolder {

    ImageView iconView;
    TextView nameView;
    TextView briefView;
    TextView followsView;
    TextView postsView;
}
