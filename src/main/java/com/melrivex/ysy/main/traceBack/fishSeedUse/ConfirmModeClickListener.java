/*
 * Puts the activity's action button into confirm mode: it dismisses the edit/delete menu, resets
 * the form state, swaps the button image to the confirm selector and installs a
 * ConfirmClickListener.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.view.View;

import com.melrivex.ysy.R;

/**
 * 进入确认数据状态时，按钮监听器为确定更改按钮。
 *
 */
class ConfirmModeClickListener implements View.OnClickListener {

    /**
     * 苗种使用记录添加编辑页面。
     */
    final AddEditFishSeedUseRecordActivity activity;

    ConfirmModeClickListener(AddEditFishSeedUseRecordActivity addEditFishSeedUseRecordActivity) {

        this.activity = addEditFishSeedUseRecordActivity;
    }

    /**
     * This method replaces itself as the button's listener, so the next tap goes to
     * ConfirmClickListener, which reaches the activity through this object.
     */
    @Override
    public void onClick(View view) {

        // 重置界面状态
        activity.editDeleteMenu.dismiss();
        activity.resetFormState();

        // 将操作按钮背景图片修改为“确定”
        activity.actionButton.setImageResource(R.drawable.confirm_button_selector);

        // 为操作按钮设置监听器
        activity.actionButton.setOnClickListener(new ConfirmClickListener(this));
    }

}
