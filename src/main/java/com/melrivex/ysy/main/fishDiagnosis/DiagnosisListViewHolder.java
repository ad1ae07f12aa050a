/*
 * Caches the four text views of one diagnosis list row so that recycled rows skip repeated
 * findViewById lookups.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.widget.TextView;

import com.melrivex.ysy.widget.CustomTextView;

class DiagnosisListViewHolder {
	TextView applyDate;
	CustomTextView illnessName;
	TextView illnessState;
	TextView handleState;
}
