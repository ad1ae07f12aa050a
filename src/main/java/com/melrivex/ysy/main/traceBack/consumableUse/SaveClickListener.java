/*
 * Save handler for new records. After validateForm passes, it stores the adapter's items in
 * insertEntities and submits them, or shows the add_consumable_origin_no_item message when no item
 * has been added.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

class SaveClickListener implements View.OnClickListener {

    final AddEditConsumableRecordActivity activity;

    SaveClickListener(AddEditConsumableRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean valid = activity.validateForm();
        if (valid) {
            activity.insertEntities = activity.itemListAdapter.getItems();
            if (StringListUtils.isListEmpty(activity.insertEntities)) {
                DialogUtil.showMessageRes(activity, R.string.add_consumable_origin_no_item);
            } else {
                activity.submit();
            }
        }
    }
}
