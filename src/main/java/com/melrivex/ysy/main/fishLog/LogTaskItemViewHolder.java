/*
 * Caches a task row's name, count and date-range views for reuse.
 */
package com.melrivex.ysy.main.fishLog;

import android.widget.TextView;

class LogTaskItemViewHolder {
    TextView name;
    TextView count;
    TextView startDate;
    TextView endDate;
}
