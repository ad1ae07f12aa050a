/*
 * Caches a menu cell's icon button and title view; the holder is stored as the view's tag.
 */
package com.melrivex.ysy.main;

import android.widget.ImageButton;
import android.widget.TextView;

class MainFunctionViewHolder {

    ImageButton icon;
    TextView title;
}
