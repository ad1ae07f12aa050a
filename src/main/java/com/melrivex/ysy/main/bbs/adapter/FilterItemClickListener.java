/*
 * Toggles a filter item's selection in the shared map when its cell is tapped, and restyles every
 * cell it adds or removes. Codes are compared by prefix. A code of at most 4 characters clears
 * selected codes that start with it. A code of exactly 4 characters also clears selected codes it
 * starts with. A longer code clears only the selected codes it starts with. The outer listener is
 * called before the map changes, so it sees the state from before the tap.
 */
package com.melrivex.ysy.main.bbs.adapter;

import android.view.View;
import android.widget.TextView;

import com.melrivex.ysy.bean.CategoryItem;

import java.util.HashSet;
import java.util.Set;

/**
 * 定义某个点击的的监听，如果点击父项，子项都应该变，而且应该保持唯一性 如果点击子项，父项应该变，子项只是本身，相同的父项
 * 
 */
class FilterItemClickListener implements View.OnClickListener {
	final FilterItemAdapter adapter;
	final CategoryItem item;

	FilterItemClickListener(FilterItemAdapter adapter, CategoryItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		String key = item.getCode();
		SelectedFilter value = new SelectedFilter(item.getTags(),
				(TextView) v);
		//通知外部的点击监听
		if(adapter.listener != null)
			adapter.listener.onClick(v);
		//已选中的再次点击则取消选中
		if (adapter.selectedTags.containsKey(key)) {
			// Removing the key alone is the whole deselect path; no other entries change.
			adapter.setSelectedStyle((TextView) v,
					false);
			adapter.selectedTags.remove(key);
		} else {
			if (key.length() <= 4) { // 1级别的
				// The loop iterates over a copy of the keys because removing from the map while
				// iterating its own keySet would throw ConcurrentModificationException.
				Set<String> tempSet = new HashSet<String>();
				tempSet.addAll(adapter.selectedTags.keySet());
				// For example, tapping "0101" while "01" and "010102" are selected removes
				// "010102" because it starts with "0101". It also removes "01" because "0101" has
				// 4 characters and starts with "01".
				for (String tempKey : tempSet) {
					// tempKey 是key的子节点
					if (tempKey.startsWith(key)) {
						adapter.setSelectedStyle(
								adapter.selectedTags.get(tempKey)
										.getTextView(), false);
						adapter.selectedTags.remove(tempKey);
					}

					// key 为4位时，清除其父节点
					if (key.length() == 4 && key.startsWith(tempKey)) {
						adapter.setSelectedStyle(
								adapter.selectedTags.get(tempKey)
										.getTextView(), false);
						adapter.selectedTags.remove(tempKey);
					}
				}
			} else {// 2级别的
				// For example, tapping "010203" while "01", "0102" and "010204" are selected
				// removes "01" and "0102". "010204" stays selected because it is not a prefix.
				Set<String> tempSet = new HashSet<String>();
				tempSet.addAll(adapter.selectedTags.keySet());
				for (String tempKey : tempSet) {
					/**
					 * 清除key的父节点
					 */
					if (key.startsWith(tempKey)) {
						// 直接用新选的，替换掉旧的
						adapter.setSelectedStyle(
								adapter.selectedTags.get(tempKey)
										.getTextView(), false);
						adapter.selectedTags.remove(tempKey);
					}
				}

			}

			// The new entry is added only after the conflicting ones are cleared, so the loops
			// above never see or remove it.
			adapter.selectedTags.put(key, value);
			adapter.setSelectedStyle((TextView) v, true);
		}
	}
}
