/*
 * Starts deleting the record from the edit/delete menu: it dismisses the menu, then shows a
 * confirmation dialog built from the confirm_del string, with DeleteConfirmListener handling the
 * confirm action.
 */
package com.melrivex.ysy.main.traceBack.fishSeedUse;

import android.content.DialogInterface;
import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

/**
 * 删除按钮监听器。
 *
 */
class DeleteClickListener implements View.OnClickListener {

    /**
     * 苗种使用活动页面。
     */
    final AddEditFishSeedUseRecordActivity activity;

    DeleteClickListener(AddEditFishSeedUseRecordActivity addEditFishSeedUseRecordActivity) {

        this.activity = addEditFishSeedUseRecordActivity;
    }

    @Override
    public void onClick(View view) {

        // 隐藏编辑删除工具菜单
        activity.editDeleteMenu.dismiss();

        // 弹出删除确认对话框
        DialogInterface.OnClickListener listener = new DeleteConfirmListener(this);
        // The dialog listener keeps this object so it can reach the same activity when the user
        // confirms.
        DialogUtil.showDialogRes(activity, R.string.confirm_del, false, listener);
    }

}
