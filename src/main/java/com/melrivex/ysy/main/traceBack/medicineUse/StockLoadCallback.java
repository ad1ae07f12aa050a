/*
 * Fills the activity's stockMap and nameItems from the stock list response, then builds the
 * adapters. Each stock becomes a spinner item tagged with its KeyID, amount and unit name. A stock
 * whose key is already in the map is skipped, so the first entry for a key wins.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;

import java.util.Iterator;
import java.util.List;

class StockLoadCallback implements JsonResponseCallback {
	final AddEditMedicineUseRecordActivity activity;

      StockLoadCallback(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onError(String error) {
        // On error, the adapters are not built.
        activity.showNetworkError();
    }

    public void onResponse(org.json.JSONObject response) {
        org.json.JSONArray array = response.optJSONArray("List");
        // The list is parsed with "KeyID" as the key field.
        List list = ApiRequests.parseStockList(array, "KeyID");
        Iterator iterator = list.iterator();
        // The loop ends only through the return once the iterator is exhausted.
        for (; ; ) {
            if (!iterator.hasNext()) {
                // Adapters are built once the list is exhausted. In edit mode RecordDetailCallback
                // appends the record's own item when its stock is used up.
                activity.initAdapters();
                return;
            }
            StockEntity stock = (StockEntity) iterator.next();
            // A duplicate key keeps the first entry and adds no second spinner item.
            if (!activity.stockMap.containsKey(stock.getKeyId())) {
                activity.stockMap.put(stock.getKeyId(), stock);
                // The tag order is key, amount, unit; the add-item confirm listener reads index 0
                // as the key.
                activity.nameItems.add(new SpinnerItem(stock.getCodeName(),
                        new String[]{stock.getKeyId(), // 投料品KeyID
                                String.valueOf(stock.getAmount()), // 库存数量
                                stock.getAmountUnitName() // 投料库存单位
                        }
                ));
            }
        }
    }
}
