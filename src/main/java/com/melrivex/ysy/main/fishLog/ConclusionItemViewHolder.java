/*
 * Caches a conclusion row's title, type and date views for reuse.
 */
package com.melrivex.ysy.main.fishLog;

import android.widget.TextView;

class ConclusionItemViewHolder {
    public TextView title;
    public TextView type;
    public TextView date;
}
