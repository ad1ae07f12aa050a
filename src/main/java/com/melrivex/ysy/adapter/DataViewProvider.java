/*
 * Abstract java.util.Observable holding a list of strings; subclasses supply a count and a view
 * for each position.
 */
package com.melrivex.ysy.adapter;

import android.view.View;

import java.util.List;
import java.util.Observable;

/**
 * 列表页的数据视图提供器
 */
public abstract class DataViewProvider extends Observable {
  protected List<String> items;

  public DataViewProvider(List<String> items) {
    this.items = items;
  }

  public abstract int getCount();

  public abstract View getView(int pos);
}
