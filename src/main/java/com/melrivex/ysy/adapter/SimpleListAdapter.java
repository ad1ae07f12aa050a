/*
 * Abstract base adapter over a generic item list with optional deletion. Subclasses supply row
 * views and must assign items, which starts null.
 */
package com.melrivex.ysy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.melrivex.ysy.util.StringListUtils;

import java.util.ArrayList;

/**
 * 简单列表数据基类
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
  protected ArrayList<T> items;
  protected LayoutInflater inflater;
  private boolean deletable = true;

  public SimpleListAdapter(Context context) {
    inflater = LayoutInflater.from(context);
  }

  public ArrayList<T> getItems() {
    return items;
  }

  /**
   * Does nothing when deletable is false; unlike addItem it does not call notifyDataSetChanged, so
   * the caller must.
   */
  public void removeItem(int index) {
    if (deletable) {
      items.remove(index);
    }
  }

  public void addItem(T item) {
    items.add(item);
    notifyDataSetChanged();
  }

  public void setDeletable(boolean deletable) {
    this.deletable = deletable;
  }

  @Override
  public int getCount() {
    return StringListUtils.isListEmpty(items) ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    // Null when the list is empty; otherwise position must be in range.
    return StringListUtils.isListEmpty(items) ? null : items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
