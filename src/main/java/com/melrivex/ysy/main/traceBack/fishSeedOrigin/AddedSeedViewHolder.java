/*
 * Caches one added-seed row's views so they are not looked up again.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.widget.ImageButton;
import android.widget.TextView;

class AddedSeedViewHolder {

    TextView nameView;
    TextView amountView;
    TextView specificationView;
    ImageButton deleteButton;
}
