/*
 * Caches a history row's four text views so recycled rows skip findViewById.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.widget.TextView;

/**
 * 物品用完记录ViewHolder
 * 
 * @ClassName: ConsumableHistoryViewHolder
 * 
 */
class ConsumableHistoryViewHolder {
	TextView purchaseTimeView;
	TextView typeView;
	TextView tankView;
	TextView weightView;
}
