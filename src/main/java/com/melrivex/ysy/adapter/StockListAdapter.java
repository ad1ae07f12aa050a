/*
 * Abstract base adapter whose list changes also shift stock amounts in a map the caller shares.
 * Adding an item subtracts its amount from that key's entry and removing one adds it back, each
 * time replacing the entry with a new StockEntity. Subclasses supply row views and must assign
 * items.
 */
package com.melrivex.ysy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.util.StringListUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 简单列表数据基类
 */
public abstract class StockListAdapter<T> extends BaseAdapter {
  protected ArrayList<T> items;
  protected LayoutInflater inflater;
  private HashMap<String, StockEntity> stockMap;

  private boolean deletable = true;

  public StockListAdapter(Context context, HashMap<String, StockEntity> stockMap) {
    this.stockMap = stockMap;
    inflater = LayoutInflater.from(context);
  }

  /**
   * Missing keys are ignored. Example: with an entry amount of 10, addItem with 3 leaves 7, and
   * then removeItem with 3 restores 10.
   */
  private void adjustAmount(String stockPrimaryKey, double amount) {
    if (stockMap.containsKey(stockPrimaryKey)) {
      StockEntity stockEntity = stockMap.get(stockPrimaryKey);
      StockEntity newStockEntity = new StockEntity(stockEntity.getKeyId(),
          stockEntity.getFishCode(), stockEntity.getCodeName(),
          stockEntity.getAmount() + amount,
          stockEntity.getUnitID(), stockEntity.getAmountUnitName());
      stockMap.remove(stockPrimaryKey);
      stockMap.put(stockPrimaryKey, newStockEntity);
    }
  }

  public ArrayList<T> getItems() {
    return items;
  }

  /**
   * When deletable is false, neither the list nor the amount changes; no notifyDataSetChanged is
   * sent.
   */
  public void removeItem(int index, String stockPrimaryKey, double amount) {
    if (deletable) {
      adjustAmount(stockPrimaryKey, amount);
      items.remove(index);
    }
  }

  public void addItem(T item, String stockPrimaryKey, double amount) {
    items.add(item);
    adjustAmount(stockPrimaryKey, -amount);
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
    return StringListUtils.isListEmpty(items) ? null : items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
