/*
 * Caches one history row's four text views for reuse.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.widget.TextView;

class SeedViewHolder {

    TextView typeView;
    TextView purchaseTimeView;
    TextView originView;
    TextView weightView;
}
