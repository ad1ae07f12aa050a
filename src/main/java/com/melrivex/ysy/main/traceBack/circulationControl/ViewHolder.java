/*
 * Holds the five text views of one history row, so getView looks them up only once per inflated
 * row.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.widget.TextView;

class ViewHolder {
    TextView clientTypeText;
    TextView clientNameText;
    TextView speciesText;
    TextView weightText;
    TextView dateTimeText;
}
