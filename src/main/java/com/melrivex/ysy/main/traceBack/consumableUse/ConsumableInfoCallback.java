package com.melrivex.ysy.main.traceBack.consumableUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.ConsumableInfoEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.widget.BottomActionDialog;

import org.json.JSONObject;

/**
 * 加载编辑数据
 */
class ConsumableInfoCallback implements JsonResponseCallback {

    final AddEditConsumableRecordActivity activity;

    ConsumableInfoCallback(AddEditConsumableRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.consumableInfo = JsonUtil.fromJsonObject(response.optJSONObject("Object"), ConsumableInfoEntity.class);

        activity.typeSpinner.setAdapter(activity.typeAdapter);
        activity.typeSpinner.setOnItemSelectedListener(new TypeSelectedListener(this));
        // Must exist before bindListeners attaches the delete and edit listeners.
        activity.actionHelper = new BottomActionDialog(activity);
        activity.actionHelper.setAddVisible(false);
        activity.rightButton.setImageResource(R.drawable.edit_button_selector);
        activity.showConsumableInfo(activity.consumableInfo);
        activity.disableInput();
        // Sets currentStock, which validateForm needs before any edit can be saved.
        activity.updateStockInfo(activity.typeSpinner, activity.remainingEdit, activity.amountUnitView);
        activity.bindListeners();
        activity.rightButton.setVisibility(View.VISIBLE);
        activity.hideLoading();
    }
}
