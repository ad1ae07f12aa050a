/*
 * Caches the four child views of one added-item row for reuse.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.widget.ImageButton;
import android.widget.TextView;

class MedicineAddItemViewHolder {
    ImageButton deleteButton;
    TextView nameView;
    TextView amountView;
    TextView qualificationView;
}
