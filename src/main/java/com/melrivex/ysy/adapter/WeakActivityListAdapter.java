/*
 * Abstract base adapter that holds its activity through a weak reference and supports replacing,
 * appending, prepending and key-based merging of list data. A list passed to the constructor is
 * used directly rather than copied, and merging may swap in a new list object.
 */
package com.melrivex.ysy.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.melrivex.ysy.util.ReflectionUtils;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 基于弱引用Activity的列表适配器
 */
public abstract class WeakActivityListAdapter<T> extends BaseAdapter {
  /**
   * get() returns null once the activity has been collected, so callers must check it.
   */
  public WeakReference<Activity> activityRef;

  protected List<T> items = new ArrayList<>();

  public WeakActivityListAdapter(Activity activity) {
    this(activity, new ArrayList<T>());
  }

  public WeakActivityListAdapter(Activity activity, List<T> listData) {
    items = listData;
    activityRef = new WeakReference<>(activity);
  }

  /**
   * Builds a new list with the incoming items first, then the old ones.
   */
  private void prependItems(List<T> listData) {
    List<T> newList = new ArrayList<>();
    for (int i = 0; i < listData.size(); i++) {
      newList.add(listData.get(i));
    }
    for (int i = 0; i < items.size(); i++) {
      newList.add(items.get(i));
    }

    items = newList;
    notifyDataSetChanged();
  }

  public List<T> getItems() {
    return items;
  }

  public void addItems(List<T> listData) {
    items.addAll(listData);
    notifyDataSetChanged();
  }

  /**
   * 列表数据合并
   */
  public void mergeItems(List<T> listData, String uniqueKeyName) {
    // Empty input changes nothing and sends no notification.
    if (!StringListUtils.isListEmpty(listData)) {
      if (StringListUtils.isListEmpty(items)) {
        items = listData;
      } else {
        if (StringUtil.isBlankOrNull(uniqueKeyName)) {
          prependItems(listData);
        } else {
          // Example by key: old [A:1, B:2] merged with new [C:2, D:3] gives [C, D, A]; items whose
          // key is blank are dropped from both lists.
          List<T> tmpList = new ArrayList<>();
          HashSet<String> hashSet = new HashSet<>();

          for (T curItem : listData) {
            String idValue = String.valueOf(ReflectionUtils.getProperty(curItem, uniqueKeyName));
            if (!StringUtil.isBlankOrNull(idValue)) {
              hashSet.add(idValue);
              tmpList.add(curItem);
            }
          }

          for (T curItem : items) {
            String idValue = String.valueOf(ReflectionUtils.getProperty(curItem, uniqueKeyName));
            if (!StringUtil.isBlankOrNull(idValue) && !hashSet.contains(idValue)) {
              tmpList.add(curItem);
            }
          }

          items = tmpList;
        }
      }
      notifyDataSetChanged();
    }
  }

  public void setItems(List<T> listData) {
    // Clears the current list in place, so passing the adapter's own list leaves it empty.
    items.clear();
    if (!StringListUtils.isListEmpty(listData)) {
      items.addAll(listData);
    }

    notifyDataSetChanged();

  }

  @Override
  public int getCount() {
    return StringListUtils.isListEmpty(items) ? 0 : items.size();
  }

  @Override
  public T getItem(int position) {
    // A position past the end, or a negative one, gives null.
    return position >= 0 && position < items.size() ? items.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
