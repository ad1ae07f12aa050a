package com.melrivex.ysy.main.traceBack.medicineUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.widget.BottomActionDialog;

class RecordDetailCallback implements JsonResponseCallback {
	final AddEditMedicineUseRecordActivity activity;

      RecordDetailCallback(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onError(String error) {
    }

    /**
     * Order matters: currentEntity is set before the form is filled, and the stock display is
     * refreshed after filling so it shows the record's selected item.
     */
    public void onResponse(org.json.JSONObject response) {
        // 已有数据，请求详情成功
        activity.currentEntity = JsonUtil.fromJsonObject(response.optJSONObject("Object"), Tu_MedicinesEntity.class);
        activity.nameSpinner.setAdapter(activity.nameAdapter);
        activity.nameSpinner.setOnItemSelectedListener(new DetailSpinnerSelectedListener(this));
        activity.itemList = new BottomActionDialog(activity);
        activity.itemList.setAddVisible(false);
        activity.rightButton.setImageResource(R.drawable.edit_button_selector);
        activity.enterReadOnlyMode(); // 进入只读模式。
        activity.fillFormFromEntity(activity.currentEntity); // 提取表单实体对象中的数据，填充到表单输入控件中。
        activity.updateStockDisplay(activity.nameSpinner, activity.remainingInput, activity.amountUnitView);
        activity.bindListeners();
        activity.rightButton.setVisibility(View.VISIBLE);
        activity.hideLoading(); // 隐藏加载提示。
    }
}
