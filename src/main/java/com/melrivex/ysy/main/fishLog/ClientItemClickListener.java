/*
 * Opens ClientEditUploadActivity in edit mode for a tapped client row, passing the row's third
 * section as customerID and its label as customerName, and expects a result under request code 0.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.indexedListView.IndexedListViewItem;
import com.melrivex.ysy.indexedListView.IndexedListViewItem.RowType;
import com.melrivex.ysy.util.ActivityLauncher;

class ClientItemClickListener implements AdapterView.OnItemClickListener {  
	final ClientListUpdater parent;
	
	ClientItemClickListener(ClientListUpdater clientListUpdater) {
		this.parent = clientListUpdater;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only LIST_ITEM rows react, and other row types are ignored. position indexes the
		// activity's items list, which must match the adapter that ClientListUpdater built from
		// it.
		if (((IndexedListViewItem) this.parent.parent.activity.items.get(position)).getViewType() == RowType.LIST_ITEM.ordinal()) {//如果是能点击的项
			Intent i = new Intent(this.parent.parent.activity,ClientEditUploadActivity.class);
			i.putExtra("customerID", ((IndexedListViewItem) this.parent.parent.activity.items.get(position)).getSections()[2]);//给客户编码赋值
			i.putExtra("customerName", ((IndexedListViewItem) this.parent.parent.activity.items.get(position)).getLabel());//客户名赋值
			i.putExtra("isEditMode", true);//编辑模式赋值
			ActivityLauncher.startIntentForResult(this.parent.parent.activity, i, 0);//跳转客户[编辑|上传]页面
		}
	}

}
