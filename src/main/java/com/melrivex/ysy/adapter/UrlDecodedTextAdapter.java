/*
 * Adapter that shows each string URL-decoded as UTF-8 in a single-line, padded white text view
 * built in code. The row count is padded to an even number, and the padded position renders blank.
 */
package com.melrivex.ysy.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.widget.CustomTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * URL解码内容
 */
public class UrlDecodedTextAdapter extends BaseAdapter {
  private ArrayList<String> items;
  private int padding;

  public UrlDecodedTextAdapter(ArrayList<String> items) {
    this.items = items;
    this.padding = _Application.getInstance().getResources().getDimensionPixelSize(R.dimen.general_padding);
  }

  /**
   * Positions at or past the end give null, which getView shows as empty text.
   */
  public String getItemAt(int index) {
    return index < items.size() ? items.get(index) : null;
  }

  @Override
  public int getCount() {
    if (items == null) {
      return 0;
    }
    // 奇数个时补一个空项，凑成偶数
    if (items.size() % 2 == 1) {
      // Example: 3 items give 4 rows, and position 3 maps to null.
      return items.size() + 1;
    } else {
      return items.size();
    }
  }

  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    String url = getItemAt(position);
    TextView textView;
    // Styling is applied only when the view is created; recycled views keep it.
    if (null == convertView) {
      textView = new CustomTextView(parent.getContext());
      textView.setBackgroundResource(R.color.white);
      textView.setPadding(padding, padding, padding, padding);
      textView.setGravity(Gravity.START);
      textView.setMaxLines(1);
    } else {
      textView = (TextView) convertView;
    }
    try {
      if (url == null) {
        textView.setText("");
      } else {
        // For example, a%20b+c decodes to a b c; on an encoding error the view keeps its previous
        // text.
        textView.setText(URLDecoder.decode(url, "UTF-8"));
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return textView;
  }
}
