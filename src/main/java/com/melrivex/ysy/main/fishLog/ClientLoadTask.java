package com.melrivex.ysy.main.fishLog;

import com.melrivex.ysy.main.api.FspApi;

class ClientLoadTask implements Runnable {
	final ClientListActivity activity;
	
	ClientLoadTask(ClientListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The local items are loaded and shown on the UI thread, where the list's adapter reads
		// them, before the sync's answer arrives there. The sync is given the stored
		// Customer_ModifyTime date of this user's table.
		activity.runOnUiThread(new ClientListUpdater(this));
		
		FspApi.getCustomers(
				activity.dao.getTableDate("FSP_Customer" + activity.userId,
						"Customer_ModifyTime", true), activity.token,
				new CustomerSyncCallback(this));
	}
}
