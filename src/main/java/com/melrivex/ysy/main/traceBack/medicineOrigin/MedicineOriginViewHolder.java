/*
 * Caches the four text views of one medicine-origin row.
 */
package com.melrivex.ysy.main.traceBack.medicineOrigin;

import android.widget.TextView;

class MedicineOriginViewHolder {
    TextView lastDate;
    TextView origin;
    TextView name;
    TextView amount;
}
