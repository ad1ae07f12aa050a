/*
 * Back-button handler for AddRecordActivity: a click finishes the activity through
 * ActivityLauncher.finishWithAnim and saves or checks nothing first.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrivex.ysy.util.ActivityLauncher;

class AddRecordBackListener implements OnClickListener {

    final AddRecordActivity activity;

    AddRecordBackListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.finishWithAnim(activity);
    }

}
