/*
 * Caches the keyword TextView found in a row's root view, for reuse by recycled rows.
 */
package com.melrivex.ysy.adapter;

import android.view.View;
import android.widget.TextView;

import com.melrivex.ysy.R;

class KeywordViewHolder {
  TextView textView;

  public KeywordViewHolder(View root) {
    this.textView = (TextView) root.findViewById(R.id.keyword_tv);
  }
}
