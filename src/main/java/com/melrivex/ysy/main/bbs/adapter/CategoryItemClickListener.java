/*
 * Opens BBSSearchResultActivity for a tapped category item. The extras carry the item's type under
 * "ItemType" and its tags under "tags", with displayMode fixed at 1 and type fixed at 0.
 */
package com.melrivex.ysy.main.bbs.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrivex.ysy.bean.CategoryItem;
import com.melrivex.ysy.main.bbs.BBSSearchResultActivity;
import com.melrivex.ysy.util.ActivityLauncher;

class CategoryItemClickListener implements View.OnClickListener {
	final CategoryItemAdapter adapter;
	final CategoryItem item;
	final ViewGroup parent;

	CategoryItemClickListener(CategoryItemAdapter adapter, CategoryItem item,
			ViewGroup parent) {
		this.adapter = adapter;
		this.item = item;
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ItemType", item.getType());
		bundle.putInt("displayMode", 1);
		bundle.putInt("type", 0);
		bundle.putString("tags", item.getTags());
		// The grid's context is cast to Activity, so the grid must be inflated with an Activity
		// context or this cast throws ClassCastException.
		ActivityLauncher.startClassWithExtras(
				(Activity) parent.getContext(), BBSSearchResultActivity.class,
				bundle);
	}
}
