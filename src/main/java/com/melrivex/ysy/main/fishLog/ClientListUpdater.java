package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.indexedListView.IndexedListAdapter;

class ClientListUpdater implements Runnable {
	final ClientLoadTask parent;
	
	ClientListUpdater(ClientLoadTask parent) {  
		this.parent = parent;
	}

	@Override
	public void run() {
		// The adapter is rebuilt from activity.items, which loadItems fills first on this thread.
		// Fast scroll is on here, unlike the type pickers.
		parent.activity.loadItems();//加载客户项
		parent.activity.adapter = new IndexedListAdapter(parent.activity, parent.activity.items);//列表适配器
		parent.activity.listView.setAdapter(parent.activity.adapter);//设置适配器
		parent.activity.listView.setFastScrollEnabled(true);//设置快速滑动
		parent.activity.listView.setOnItemClickListener(new ClientItemClickListener(this));//设置监听
	}
}
