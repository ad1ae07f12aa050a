/*
 * Caches one news row's three views; NewsListAdapter keeps it in the row's tag.
 */
package com.melrivex.ysy.main;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {
    ImageView icon;
    TextView title;
    TextView date;
}
