/*
 * Holds a list row's title TextView so it can be reused between bindings.
 */
package com.melrivex.ysy.main.magazine;

import android.widget.TextView;

class ItemHolder {
    TextView title;
}
