package com.melrivex.ysy.main.bbs.adapter;

import android.widget.TextView;

/**
 * Holds the views of one search result row.
 */
class SearchResultViewHolder {

    TextView title;
    TextView content;
    TextView userName;
    TextView timestamp;
}
