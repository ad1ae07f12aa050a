/*
 * Caches one plan row's three text views so that getView can skip the lookups when a row view is
 * reused.
 */
package com.melrivex.ysy.main.fishLog;

import android.widget.TextView;

class PlanViewHolder {
	TextView planTitle, planType, planDate;
}
