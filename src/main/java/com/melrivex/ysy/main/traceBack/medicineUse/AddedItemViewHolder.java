/*
 * Holds the views of one added-item row so AddedMedicineAdapter can reuse them through the row's
 * tag.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.widget.ImageButton;
import android.widget.TextView;

class AddedItemViewHolder {
    TextView    nameView;
    TextView    amountView;
    ImageButton deleteButton;
}
