/*
 * Opens the add-seed dialog when seed options exist. It resets the dialog to the first seed,
 * refreshes its remaining-stock and unit display, clears the amount and focuses the seed list
 * before showing it. With no options it shows the no-data message instead.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

/**
 * 打开输入框按钮监听器。
 *
 */
class ShowInputClickListener implements View.OnClickListener {

    /**
     * 苗种使用活动页面。
     */
    final AddEditFishSeedUseRecordActivity activity;

    ShowInputClickListener(AddEditFishSeedUseRecordActivity addEditFishSeedUseRecordActivity) {

        this.activity = addEditFishSeedUseRecordActivity;
    }

    @Override
    public void onClick(View view) {

        if (!StringListUtils.isListEmpty(activity.seedOptions)) {

            // 重置对话框状态
            activity.dialogSeedSpinner.setSelection(0);
            // The refresh follows setSelection(0), so the remaining stock and unit shown match the
            // first seed rather than the one picked last time.
            activity.refreshStockDisplay(activity.dialogSeedSpinner, activity.dialogRemainingInput, activity.dialogAmountUnitText);
            activity.dialogAmountInput.setText("");

            // 聚焦列表框
            activity.seedListView.requestFocus();

            // 显示添加对话框
            activity.addItemDialog.show();
        } else {

            DialogUtil.showMessageRes(activity, R.string.apts_no_orgin_data);
        }
    }

}
