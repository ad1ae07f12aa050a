/*
 * Caches an item row's name, amount and delete views for reuse by ConsumableOriginAdapter.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.widget.ImageButton;
import android.widget.TextView;

class ConsumableOriginViewHolder {
    TextView nameView;
    TextView amountView;
    ImageButton deleteButton;
}
