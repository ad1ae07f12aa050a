/*
 * Submits the record from the submit button. After form validation passes, it stores the adapter's
 * selected items as the activity's pending records. It then either warns that no seed is chosen or
 * calls submitRecord.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

/**
 * “提交”按钮监听器。
 */
class SubmitClickListener implements View.OnClickListener {

    /**
     * 苗种使用记录添加编辑页面。
     */
    final AddEditFishSeedUseRecordActivity activity;

    SubmitClickListener(AddEditFishSeedUseRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.validateForm()) {
            // 获取已选中的苗种项数据
            activity.pendingRecords = activity.usedSeedAdapter.getItems();

            // On this path an empty selection stops with the fish_seed_no_item message, so
            // submitRecord runs only when pending items exist.
            if (StringListUtils.isListEmpty(activity.pendingRecords)) {

                DialogUtil.showMessageRes(activity, R.string.fish_seed_no_item);
            } else {

                // 提交记录数据
                activity.submitRecord();
            }
        }
    }
}
