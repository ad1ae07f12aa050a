/*
 * Right toolbar button in edit mode: it hides the soft keyboard and opens the bottom menu with the
 * edit and delete entries, until enableInput gives the button to ValidateClickListener.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.view.View;

import com.melrivex.ysy.util.KeyboardUtil;

class OptionsClickListener implements View.OnClickListener {
    final AddEditFishSeedOriginRecordActivity activity;

    OptionsClickListener(AddEditFishSeedOriginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtil.hideKeyboard(activity);
        activity.actionMenu.show();
    }
}
