/*
 * View holder kept in a checkable row's tag, so a recycled row skips findViewById.
 */
package com.melrivex.ysy.indexedListView;

import android.widget.CheckBox;

class CheckBoxHolder {
    CheckBox checkBox;
}
