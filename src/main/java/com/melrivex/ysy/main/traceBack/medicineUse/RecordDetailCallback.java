package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.widget.BottomActionDialog;

class RecordDetailCallback implements JsonResponseCallback {
	final AddEditMedicineUseRecordActivity activity;

      RecordDetailCallback(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onError(String error) {
        // A failed request shows the network error and leaves the form unfilled.
        activity.showNetworkError();
    }

    public void onResponse(org.json.JSONObject response) {
        // 已有数据，请求详情成功
        activity.currentEntity = JsonUtil.fromJsonObject(response.optJSONObject("Object"), Tu_MedicinesEntity.class);
        // 编辑历史数据需要处理数据。
        if (activity.currentEntity != null) {
            // 原使用的投入品库存没有了，转成基础数据里的投料品放到投料品数组中
            if (!activity.stockMap.containsKey(activity.currentEntity.getUsedKeyID())
                    && !StringUtil.isBlankOrNull(activity.currentEntity.getMedicinesName())) {
                // The added spinner item carries only the key as its tag, unlike the three tags
                // that StockLoadCallback sets.
                activity.nameItems.add(new SpinnerItem(activity.currentEntity.getMedicinesName(),
                        new String[]{activity.currentEntity.getUsedKeyID()}));
                // The substitute stock has a quantity of 0.0 and takes its unit from the record
                // itself.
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
        // The adapter is set after the possible extra item is appended to nameItems.
        activity.nameSpinner.setAdapter(activity.nameAdapter);
        activity.nameSpinner.setOnItemSelectedListener(new DetailSpinnerSelectedListener(this));
        // A fresh action sheet is built with its add entry hidden, since this screen edits a
        // single existing record.
        activity.itemList = new BottomActionDialog(activity);
        activity.itemList.setAddVisible(false);
        activity.rightButton.setImageResource(R.drawable.edit_button_selector);
        // Read-only mode is entered before the form is filled.
        activity.enterReadOnlyMode(); // 进入只读模式。
        activity.fillFormFromEntity(activity.currentEntity); // 提取表单实体对象中的数据，填充到表单输入控件中。
        // The stock display is refreshed explicitly once the form is filled, instead of waiting
        // for a selection event.
        activity.updateStockDisplay(activity.nameSpinner, activity.remainingInput, activity.amountUnitView);
        activity.bindListeners();
        activity.rightButton.setVisibility(View.VISIBLE);
        activity.hideLoading(); // 隐藏加载提示。
    }
}
