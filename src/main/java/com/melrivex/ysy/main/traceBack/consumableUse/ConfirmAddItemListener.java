/*
 * Handles the add-item dialog's confirm button. It checks the amount with checkAmount, builds a
 * ConsumableToInsertEntity from the selected stock entry and the typed amount, appends it to
 * itemListAdapter and scrolls the form down. An invalid amount adds nothing and passes false to
 * setDialogShowing instead of true.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.content.DialogInterface;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.ConsumableToInsertEntity;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.ParseUtils;

class ConfirmAddItemListener implements DialogInterface.OnClickListener {

    final AddEditConsumableRecordActivity activity;

    ConfirmAddItemListener(AddEditConsumableRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        boolean valid = activity.checkAmount();
        if (!valid) {
            DialogUtil.setDialogShowing(d, false);
        } else {
            DialogUtil.setDialogShowing(d, true);
            ConsumableToInsertEntity newEntity = new ConsumableToInsertEntity();
            // The first tag of the selected SpinnerItem is the key into stockMap, and every
            // stock-derived field below is copied from that entry.
            StockEntity stockEntity = activity.stockMap.get(((SpinnerItem) activity.dialogTypeSpinner
                    .getSelectedItem()).getTags()[0]);
            newEntity.setUsedKeyID(stockEntity.getKeyId());
            newEntity.setUnitID(stockEntity.getUnitID());
            newEntity.setInputsTID(stockEntity.getCodeName());
            newEntity.setWeightUnitName(stockEntity.getAmountUnitName());
            newEntity.setFeedCatigryID(stockEntity.getFishCode());
            newEntity.setWeight(ParseUtils.parseDouble(activity.dialogAmountEdit.getText().toString()));
            activity.itemListAdapter.addItem(newEntity, newEntity.getUsedKeyID(), newEntity.getWeight());
            // Posting defers the scroll until the pending layout for the new row has run, so
            // fullScroll reaches the real bottom.
            Runnable runnable = new ScrollToBottomRunnable(this);
            activity.scrollView.post(runnable);
        }
    }

}
