/*
 * List adapter for suggestion rows, each showing one result's title in a recycled row view.
 * Results live in an internal list that setResults refills.
 */
package com.melrivex.ysy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.AssociatedSearchResult;

import java.util.ArrayList;

/**
 * 联想输入适配器
 */
public class AssociatedSearchAdapter extends BaseAdapter {
  private ArrayList<AssociatedSearchResult> results = new ArrayList<>();

  public AssociatedSearchResult getResult(int index) {
    return results.get(index);
  }

  /**
   * Copies the given elements into the adapter's own list, so later changes to the caller's list
   * do not show; a null argument throws NullPointerException.
   */
  public void setResults(ArrayList<AssociatedSearchResult> results) {
    this.results.clear();
    this.results.addAll(results);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return results.size();
  }

  @Override
  public Object getItem(int position) {
    return getResult(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    KeywordViewHolder holder;
    // A new row is inflated without attaching to parent, and its holder is stored as the tag;
    // recycled rows reuse that holder.
    if (null == convertView) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_keyword_list_item, null, false);
      holder = new KeywordViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (KeywordViewHolder) convertView.getTag();
    }

    holder.textView.setText(getResult(position).getTitle());

    return convertView;
  }
}
