/*
 * Close button of the dealing procedure screen. It finishes the activity without setting a result,
 * so the caller gets RESULT_CANCELED and the cache is left as it was.
 */
package com.melrivex.ysy.main.diseaseReport;

import android.view.View;

final class CloseDealingProcedureListener implements View.OnClickListener {

    final AddEditDealingProcedureActivity activity;

    CloseDealingProcedureListener(AddEditDealingProcedureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
