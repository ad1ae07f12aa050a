/*
 * Confirm button of the dealing procedure screen. It saves the edited map to the cache and
 * finishes with RESULT_OK and an empty intent, so the caller has to read the result from
 * DealingProcedureCache.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class DealingProcedureConfirmListener implements View.OnClickListener {

    final AddEditDealingProcedureActivity activity;


    DealingProcedureConfirmListener(AddEditDealingProcedureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 无论单事项还是多事项均缓存下来
        DealingProcedureCache.getInstance().setSelection(activity.selection);
        Intent returnIntent = new Intent();
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
