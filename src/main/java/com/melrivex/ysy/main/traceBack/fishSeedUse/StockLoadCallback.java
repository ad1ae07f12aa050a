/*
 * Fills stockMap from the stock list and then starts initAfterLoad, so the map is ready before any
 * spinner or validator reads it. A key already in the map keeps its first entry, so a retry does
 * not replace loaded stock.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

import java.util.List;

class StockLoadCallback implements JsonResponseCallback {
	
	final AddEditFishSeedUseRecordActivity activity;
	
	StockLoadCallback(AddEditFishSeedUseRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String errMsg) {
		activity.showNetworkError();
	}

	@Override
	public void onResponse(org.json.JSONObject json) {
		org.json.JSONArray stockArray = json.optJSONArray("List");
		List<StockEntity> list = ApiRequests.parseStockList(stockArray, "SeedID");
		for (StockEntity entry : list) {
			if (!activity.stockMap.containsKey(entry.getKeyId())) {
				activity.stockMap.put(entry.getKeyId(), entry);
			}
		}
		activity.initAfterLoad();
	}

}
