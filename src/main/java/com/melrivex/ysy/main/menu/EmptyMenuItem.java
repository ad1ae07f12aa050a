/*
 * Blank menu cell with a transparent color as icon and no title.
 */
package com.melrivex.ysy.main.menu;

import com.melrivex.ysy.R;

public class EmptyMenuItem extends MenuItem{
    public EmptyMenuItem() {
        this.iconRes = R.color.transparent;
        this.titleRes = null;
    }
}
