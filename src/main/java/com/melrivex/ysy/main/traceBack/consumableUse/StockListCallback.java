package com.melrivex.ysy.main.traceBack.consumableUse;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtils;
import com.melrivex.ysy.util.StringUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills stockMap and typeList from the stock list, skipping keys already present. Tag 0 must be
 * the stock key, because updateStockInfo and fillInsertEntity read it.
 */
class StockListCallback implements JsonResponseCallback {

    final AddEditConsumableRecordActivity activity;

    StockListCallback(AddEditConsumableRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        activity.showNetworkError();
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray jsonArray = response.optJSONArray("List");
        if(!JsonUtils.isJsonEmpty(jsonArray)){
            List<StockEntity> stocks = ApiRequests.parseStockList(jsonArray, "InputsID");
            for(StockEntity stock : stocks){
                if(!activity.stockMap.containsKey(stock.getKeyId())){
                    activity.stockMap.put(stock.getKeyId(), stock);
                    activity.typeList.add(new SpinnerItem(stock.getCodeName(), new String[]{stock.getKeyId(), String.valueOf(stock.getAmount()),
                            stock.getAmountUnitName()}));
                }
            }
        }
        // Runs even when the list is empty, so the screen still finishes loading.
        activity.initSpinners();

        // consumableInfo is set only by ConsumableInfoCallback, which initSpinners requests, so
        // this applies only when a record was already loaded.
        if(activity.editMode && activity.consumableInfo != null){
            if(!activity.stockMap.containsKey(activity.consumableInfo.getUsedKeyID())
                    && !StringUtil.isBlankOrNull(activity.consumableInfo.getInputsTID())) {
                // A placeholder with amount 0 keeps the record's used type selectable. Remaining
                // then equals the record's weight, for example 8.
                activity.typeList.add(new SpinnerItem(activity.consumableInfo.getInputsTID(), new String[]{activity.consumableInfo.getUsedKeyID()}));
                activity.stockMap.put(activity.consumableInfo.getUsedKeyID(), new StockEntity(activity.consumableInfo.getUsedKeyID(),
                        "", activity.consumableInfo.getInputsTID(), 0.0, activity.consumableInfo.getUnitID(), activity.consumableInfo.getCodeName()));
            }
        }
    }
}
