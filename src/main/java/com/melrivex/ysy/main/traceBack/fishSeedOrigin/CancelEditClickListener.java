/*
 * Edit entry of the bottom menu: it closes the menu and unlocks the form through enableInput,
 * which does nothing until the record detail has loaded.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.view.View;

class CancelEditClickListener implements View.OnClickListener {
    final AddEditFishSeedOriginRecordActivity activity;

    CancelEditClickListener(AddEditFishSeedOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.actionMenu.dismiss();
        activity.enableInput();
    }
}
