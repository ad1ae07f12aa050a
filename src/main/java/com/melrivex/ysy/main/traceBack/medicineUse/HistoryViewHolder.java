/*
 * Caches the four text views of one history row for reuse by MedicineUseHistoryAdapter.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.widget.TextView;

class HistoryViewHolder {

    TextView dateView; // 日期View。
    TextView nameView; // 名称View。
    TextView tankView; // 塘口View。
    TextView amountView; // 投料量View。
}
