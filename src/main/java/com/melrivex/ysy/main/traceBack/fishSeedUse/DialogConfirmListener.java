/*
 * Handles the confirm button of the add-seed dialog. When the activity's item validation fails the
 * dialog stays open. Otherwise the selected spinner item's first tag looks up a stock entry, and a
 * FishSeedToInsertEntity is built from that entry and the typed amount. The entity is added to the
 * selected-seed adapter with its stock key and weight, and a scroll to the bottom of the page is
 * posted.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.content.DialogInterface;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.FishSeedToInsertEntity;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.util.DialogUtil;

/**
 * 添加苗种对话框“确定”按钮监听器。
 *
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {

    /**
     * 苗种使用记录添加编辑页面。
     */
    final AddEditFishSeedUseRecordActivity activity;

    DialogConfirmListener(AddEditFishSeedUseRecordActivity addEditFishSeedUseRecordActivity) {

        this.activity = addEditFishSeedUseRecordActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

        // setDialogShowing is told whether the dialog may close: false keeps it open so the user
        // can correct the input, and true lets it close.
        if (!activity.validateAddItem()) {

            // 保持对话框存在
            DialogUtil.setDialogShowing(dialog, false);
        } else {

            // 隐藏对话框
            DialogUtil.setDialogShowing(dialog, true);

            FishSeedToInsertEntity entity = new FishSeedToInsertEntity();

            // 获取选中的苗种
            StockEntity stock = activity.stockMap.get(((SpinnerItem) activity.dialogSeedSpinner.getSelectedItem()).getTags()[0]);

            // 构造使用项对象
            entity.setUsedKeyID(stock.getKeyId());
            // The stock entry found by the spinner item's first tag supplies every ID, name and
            // unit copied into the new item.
            entity.setGeneralID(stock.getFishCode());
            entity.setUnitID(stock.getUnitID());
            entity.setFishSeedName(stock.getCodeName());
            entity.setWeightUnitName(stock.getAmountUnitName());
            // This parse relies on validateAddItem having accepted the text, because a non-numeric
            // value would throw NumberFormatException here.
            entity.setWeight(Double.parseDouble(activity.dialogAmountInput.getText().toString()));

            // 添加选中项并实时同步选中项和库存数量
            activity.usedSeedAdapter.addItem(entity, entity.getUsedKeyID(), entity.getWeight());

            // 滚动至底部
            activity.scrollView.post(new ScrollToBottomRunnable(this));
        }

    }
}
