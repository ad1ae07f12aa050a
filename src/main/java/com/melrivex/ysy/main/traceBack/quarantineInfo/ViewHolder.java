/*
 * Caches the two TextViews of one inflated quarantine_item row for reuse.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.widget.TextView;

class ViewHolder {
	TextView speciesView;//品种
	TextView resultView;//检疫结果
}
