/*
 * Delete entry of the bottom menu: it closes the menu, then shows a confirmation dialog whose
 * DeleteConfirmListener reaches the activity through this listener's activity field.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;

class DeleteClickListener implements View.OnClickListener {
    final AddEditFishSeedOriginRecordActivity activity;

    DeleteClickListener(AddEditFishSeedOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.actionMenu.dismiss();
        DeleteConfirmListener listener = new DeleteConfirmListener(this);
        DialogUtil.showDialogRes(activity, R.string.confirm_del, false, listener);
    }
}
