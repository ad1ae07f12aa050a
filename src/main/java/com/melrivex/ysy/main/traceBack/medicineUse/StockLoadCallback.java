package com.melrivex.ysy.main.traceBack.medicineUse;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.StringUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Fills stockMap and nameItems from the stock list. The first tag of every name item is a key in
 * stockMap.
 */
class StockLoadCallback implements JsonResponseCallback {
	final AddEditMedicineUseRecordActivity activity;

      StockLoadCallback(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onError(String error) {
        activity.showNetworkError();
    }

    public void onResponse(org.json.JSONObject response) {
        org.json.JSONArray array = response.optJSONArray("List");
        List list = ApiRequests.parseStockList(array, "KeyID");
        Iterator iterator = list.iterator();
        for (; ; ) {
            if (!iterator.hasNext()) {
                // Adapters are built once the list is exhausted, before the edit-mode fallback
                // item is appended.
                activity.initAdapters();
                // 编辑历史数据需要处理数据。
                if (activity.isEditMode && activity.currentEntity != null) {
                    // 原使用的投入品库存没有了，转成基础数据里的投料品放到投料品数组中
                    if (!activity.stockMap.containsKey(activity.currentEntity.getUsedKeyID())
                            && !StringUtil.isBlankOrNull(activity.currentEntity.getMedicinesName())) {
                        // The fallback carries one tag, the key, and a stock amount of 0.0. Only
                        // tags[0] is present on every item.
                        activity.nameItems.add(new SpinnerItem(activity.currentEntity.getMedicinesName(),
                                new String[]{activity.currentEntity.getUsedKeyID()}));
                        activity.stockMap.put(activity.currentEntity.getUsedKeyID(),
                                new StockEntity(activity.currentEntity.getUsedKeyID(), // 投料品KeyID
                                        "",
                                        activity.currentEntity.getMedicinesName(), // 投料品名称
                                        0.0, // 投料使用数量
                                        activity.currentEntity.getUnitID(), // 投料库存单位ID
                                        activity.currentEntity.getCodeName() // 投料库存单位
                                )
                        );
                    }
                }
                return;
            }
            StockEntity stock = (StockEntity) iterator.next();
            // The first entry per KeyId wins. Later duplicates are skipped in both the map and the
            // spinner list.
            if (!activity.stockMap.containsKey(stock.getKeyId())) {
                activity.stockMap.put(stock.getKeyId(), stock);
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
