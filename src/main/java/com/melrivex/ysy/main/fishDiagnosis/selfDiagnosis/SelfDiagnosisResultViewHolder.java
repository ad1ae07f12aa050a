/*
 * Caches a result row's name and percentage views so that recycled rows skip the lookups.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.widget.TextView;

//自助诊断结果项目view
class SelfDiagnosisResultViewHolder {
	TextView illnessName;
	TextView percentText;
}
