package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.main.api.FspApi;

class ClientLoadTask implements Runnable {
	final ClientListActivity activity;
	
	ClientLoadTask(ClientListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.loadItems();//加载客户项
		// The local items are shown before the network sync starts. The sync is given the stored
		// Customer_ModifyTime date of this user's table.
		activity.runOnUiThread(new ClientListUpdater(this));
		
		FspApi.getCustomers(
				activity.dao.getTableDate("FSP_Customer" + activity.userId,
						"Customer_ModifyTime", true), activity.token,
				new CustomerSyncCallback(this));
	}
}
