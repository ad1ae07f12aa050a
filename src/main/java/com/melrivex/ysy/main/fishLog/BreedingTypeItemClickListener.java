/*
 * Toggles a breeding type row on tap and keeps the activity's selectedBreedTypes map in step with
 * it, keyed by the row label with the row's first section, the category id, as value.
 */
package com.melrivex.ysy.main.fishLog;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;

/**
 * 养殖类型项目点击监听
 */
class BreedingTypeItemClickListener implements AdapterView.OnItemClickListener {
	final BreedingTypeLoadTask loadTask;
	
	BreedingTypeItemClickListener(BreedingTypeLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public void onItemClick(AdapterView<?> pa, View li, int pos, long id) {
		// pos indexes loadTask.items directly, so the adapter must be built from that same list in
		// the same order.
		IndexedListViewItem item = (IndexedListViewItem) loadTask.items.get(pos);//得到列表项
		if (item.toggleChecked()) {
			// 已选中,则添加到选中集合中
			loadTask.activity.selectedBreedTypes.put(item.getLabel(), item.getSections()[0]);
		} else
			// 未选中,则从选中集合中移除
			loadTask.activity.selectedBreedTypes.remove(item.getLabel());
	}
}
