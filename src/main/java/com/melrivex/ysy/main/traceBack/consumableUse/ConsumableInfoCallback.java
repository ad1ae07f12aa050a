/*
 * Finishes edit-mode setup once the record arrives: it stores the record on the activity, makes
 * sure its type can be selected, then shows it read-only and binds the edit listeners.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.ConsumableInfoEntity;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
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
        // Loading stops with a toast; the right button stays hidden, so no edit actions are
        // offered.
        activity.hideLoading();
        ToastUtil.showToast(R.string.network_error);
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.consumableInfo = JsonUtil.fromJsonObject(response.optJSONObject("Object"), ConsumableInfoEntity.class);
        if(activity.consumableInfo != null){
            // When the stock list lacks the record's type and the type name is not blank, a
            // placeholder with amount 0 is added so the spinner can select it; updateStockInfo
            // then shows only the record's own weight, for example 5.
            if(!activity.stockMap.containsKey(activity.consumableInfo.getUsedKeyID())
                    && !StringUtil.isBlankOrNull(activity.consumableInfo.getInputsTID())) {
                activity.typeList.add(new SpinnerItem(activity.consumableInfo.getInputsTID(), new String[]{activity.consumableInfo.getUsedKeyID()}));
                activity.stockMap.put(activity.consumableInfo.getUsedKeyID(), new StockEntity(activity.consumableInfo.getUsedKeyID(),
                        "", activity.consumableInfo.getInputsTID(), 0.0, activity.consumableInfo.getUnitID(), activity.consumableInfo.getCodeName()));
            }
        }

        // The adapter must be set before showConsumableInfo selects by key, and disableInput must
        // run after that to copy the selected texts.
        activity.typeSpinner.setAdapter(activity.typeAdapter);
        activity.typeSpinner.setOnItemSelectedListener(new TypeSelectedListener(this));
        activity.actionHelper = new BottomActionDialog(activity);
        activity.actionHelper.setAddVisible(false);
        activity.rightButton.setImageResource(R.drawable.edit_button_selector);
        activity.showConsumableInfo(activity.consumableInfo);
        activity.disableInput();
        activity.updateStockInfo(activity.typeSpinner, activity.remainingEdit, activity.amountUnitView);
        activity.bindListeners();
        activity.rightButton.setVisibility(View.VISIBLE);
        activity.hideLoading();
    }
}
