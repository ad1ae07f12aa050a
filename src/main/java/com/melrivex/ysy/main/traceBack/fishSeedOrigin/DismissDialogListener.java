/*
 * Handles a dialog button by passing true to DialogUtil.setDialogShowing, without validating or
 * reading any input.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.content.DialogInterface;

import com.melrivex.ysy.util.DialogUtil;

class DismissDialogListener implements DialogInterface.OnClickListener{

    DismissDialogListener(AddEditFishSeedOriginRecordActivity activity){
        this.activity = activity;
    }

    final AddEditFishSeedOriginRecordActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.setDialogShowing(dialog, true);
    }
}
