/*
 * Responds to the save button by hiding the soft keyboard and showing the edit/delete menu, where
 * the confirm-mode and delete listeners take over.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.view.View;

import com.melrivex.ysy.util.KeyboardUtil;

/**
 * 保存按钮监听器。
 *
 */
class SaveClickListener implements View.OnClickListener {

    /**
     * 苗种使用活动页面。
     */
    final AddEditFishSeedUseRecordActivity activity;

    SaveClickListener(AddEditFishSeedUseRecordActivity addEditFishSeedUseRecordActivity) {

        this.activity = addEditFishSeedUseRecordActivity;
    }

    @Override
    public void onClick(View view) {

        KeyboardUtil.hideKeyboard(activity);

        // 显示编辑删除工具菜单
        activity.editDeleteMenu.show();

    }

}
