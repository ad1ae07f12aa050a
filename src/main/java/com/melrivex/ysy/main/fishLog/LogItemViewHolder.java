/*
 * Caches a log row's author, title and date views for reuse.
 */
package com.melrivex.ysy.main.fishLog;

import android.widget.TextView;

class LogItemViewHolder {
    TextView author;
    TextView title;
    TextView date;

}
