/*
 * Caches a row's name, amount and delete views so recycled rows skip repeated lookups.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import android.widget.ImageButton;
import android.widget.TextView;

class AddedItemViewHolder
{
	TextView nameView;
	TextView amountView;
	ImageButton deleteButton;
	
}
