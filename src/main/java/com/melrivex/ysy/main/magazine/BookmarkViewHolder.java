/*
 * Caches one bookmark row's checkbox and title views in the row's tag.
 */
package com.melrivex.ysy.main.magazine;

import android.widget.CheckBox;
import android.widget.TextView;

class BookmarkViewHolder {

    CheckBox checkBox;

    TextView titleView;

}
