/*
 * Caches the title TextView of a tag row for reuse in TagAdapter.
 */
package com.melrivex.ysy.main.bbs.adapter;

import android.widget.TextView;

class TagHolder {
	TextView title;
}
