/*
 * Caches a history row's name, date, source and weight views so recycled rows can reuse them.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.widget.TextView;

class HistoryViewHolder
{
	TextView nameView;
	TextView dateView;
	TextView originView;
	TextView weightView;

}
