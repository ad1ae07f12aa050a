/*
 * Calls submit only when validateForm returns true, without checking for items.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.view.View;

class ValidateClickListener implements View.OnClickListener{

    ValidateClickListener(AddEditFishSeedOriginRecordActivity activity){
        this.activity = activity;
    }

    final AddEditFishSeedOriginRecordActivity activity;

    @Override
    public void onClick(View v) {
        if (activity.validateForm()) {
            activity.submit();
        }
    }
}
