package com.melrivex.ysy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * a view holder class
 */
class ViewHolder {

    /**
     * Cached child views of a spinner row, kept as the row's tag by StyledSpinnerAdapter.
     */
    public TextView textView;
    public ImageView iconView;
}
