/*
 * Fills the activity's stockMap and typeList from the company's stock types, then continues the
 * setup by calling initSpinners.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class StockListCallback implements JsonResponseCallback {

    final AddEditConsumableRecordActivity activity;

    StockListCallback(AddEditConsumableRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        // Only the network error state is shown; typeList is left as it is and initSpinners is not
        // called.
        activity.showNetworkError();
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray jsonArray = response.optJSONArray("List");
        if(!JsonUtils.isJsonEmpty(jsonArray)){
            List<StockEntity> stocks = ApiRequests.parseStockList(jsonArray, "InputsID");
            for(StockEntity stock : stocks){
                // Keys already in stockMap are skipped, so each key id appears once in both
                // stockMap and typeList. Each item's tags hold the key id, amount and unit name,
                // and the activity's lookups read only tag 0.
                if(!activity.stockMap.containsKey(stock.getKeyId())){
                    activity.stockMap.put(stock.getKeyId(), stock);
                    activity.typeList.add(new SpinnerItem(stock.getCodeName(), new String[]{stock.getKeyId(), String.valueOf(stock.getAmount()),
                            stock.getAmountUnitName()}));
                }
            }
        }
        // Runs even when the list is empty, so the screen still finishes loading. In edit mode
        // ConsumableInfoCallback adds the record's own type when its stock is used up.
        activity.initSpinners();
    }
}
