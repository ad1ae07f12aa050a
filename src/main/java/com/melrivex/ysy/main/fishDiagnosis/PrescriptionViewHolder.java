/*
 * Holds the four text views and the delete button of one PrescriptionAdapter row for reuse.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.widget.ImageButton;
import android.widget.TextView;

class PrescriptionViewHolder {

    TextView nameView;

    TextView amountView;

    TextView usageEaView;

    TextView usageView;

    ImageButton deleteButton;
}
