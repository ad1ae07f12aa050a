/*
 * Closes the expert picker when its close view is clicked.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;

class ExpertCloseListener implements View.OnClickListener {
    final GetExpertNameActivity activity;

    ExpertCloseListener(GetExpertNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
