/*
 * Confirms the add-item dialog by turning the dialog's spinner choice and amount input into a
 * Tu_MedicinesEntity. The entity is appended to the activity's item adapter. The stock details
 * come from the activity's stockMap, keyed by the first tag of the selected SpinnerItem. After
 * adding, the dialog inputs are reset and the scroll view is scrolled to the bottom once the new
 * row can be laid out.
 */
package com.melrivex.ysy.main.traceBack.medicineUse;

import android.content.DialogInterface;

import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.bean.StockEntity;
import com.melrivex.ysy.bean.Tu_MedicinesEntity;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.ParseUtils;

class AddMedicineConfirmListener implements DialogInterface.OnClickListener {
	final AddEditMedicineUseRecordActivity activity;

    AddMedicineConfirmListener(AddEditMedicineUseRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // DialogUtil.setDialogShowing gets false when item validation fails and true when the item
        // is accepted.
        if (!activity.validateItemDialog()) {
            // 存在需要输入的表单控件，且控件数据无效（为空）。
            DialogUtil.setDialogShowing(dialog, false);
        } else {
            DialogUtil.setDialogShowing(dialog, true);
            Tu_MedicinesEntity entity = new Tu_MedicinesEntity();
            // Tag 0 is the stock KeyID; both StockLoadCallback and RecordDetailCallback put the
            // key first in the tags array.
            String stockKey = ((SpinnerItem) activity.dialogNameSpinner.getSelectedItem()).getTags()[0]; // 获取投入品投料品KeyID
            // The key is looked up in stockMap; both callbacks add the map entry together with the
            // spinner item.
            StockEntity stock = (StockEntity) activity.stockMap.get(stockKey);
            entity.setUsedKeyID(stock.getKeyId()); // 投料品KeyID
            entity.setUnitID(stock.getUnitID()); // 投料品库存单位ID
            entity.setCodeName(stock.getAmountUnitName()); // 投料库存单位
            entity.setMedicinesName(stock.getCodeName()); // 投料品名称
            // The amount text is parsed to a double by ParseUtils and stored as the item's weight.
            entity.setWeight(ParseUtils.parseDouble(activity.dialogAmountInput.getText().toString()));
            activity.itemAdapter.addItem(entity, entity.getUsedKeyID(), entity.getWeight());
            // Resetting the spinner to position 0 and clearing the amount leaves the dialog ready
            // for the next item.
            activity.dialogNameSpinner.setSelection(0);
            activity.dialogAmountInput.setText("");
            // Posting defers the scroll until after the current message, so the scroll happens
            // after the adapter change has been queued for layout.
            activity.scrollView.post(new ScrollToBottomRunnable(this));
        }
    }
}
