/*
 * Moves focus to the items layout and then shows the activity's add-item dialog.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {

    ShowDialogClickListener(AddEditFishSeedOriginRecordActivity activity) {
        this.activity = activity;
    }

    final AddEditFishSeedOriginRecordActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.itemsLayout.requestFocus();
        this.activity.itemDialog.show();
    }
}
