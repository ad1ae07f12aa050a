/*
 * Holds the four text views of one DiagnosisPrescriptionAdapter row so recycled rows skip lookups.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.widget.TextView;

class DiagnosisPrescriptionViewHolder {

    TextView nameView;

    TextView amountView;

    TextView usageEaView;

    TextView usageView;
}
