/*
 * On save, validates the form and copies the adapter's live item list into the activity's
 * pendingEntities. It shows a message and stops if that list is empty, and otherwise calls submit.
 */
package com.melrivex.ysy.main.traceBack.fishSeedOrigin;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringListUtils;

class SaveClickListener implements View.OnClickListener {

    SaveClickListener(AddEditFishSeedOriginRecordActivity activity) {
        this.activity = activity;
    }

    final AddEditFishSeedOriginRecordActivity activity;

    @Override
    public void onClick(View v) {
        if (activity.validateForm()) {
            activity.pendingEntities = activity.itemController.getItems();

            if (StringListUtils
                    .isListEmpty(activity.pendingEntities)) {
                DialogUtil.showMessageRes(activity,
                        R.string.fish_seed_no_item);
                return;
            }

            this.activity.submit();
        }
    }

}
