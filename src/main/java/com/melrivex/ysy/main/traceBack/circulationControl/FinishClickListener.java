/*
 * Done button on the screen shown after a successful send. It sets RESULT_OK with an empty intent,
 * so a caller that started the screen for a result sees success, then finishes with animation.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class FinishClickListener implements View.OnClickListener {
    final AddEditCirculationRecordActivity activity;

    FinishClickListener(AddEditCirculationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        this.activity.setResult(Activity.RESULT_OK, intent);
        ActivityLauncher.finishWithAnim(activity);
    }
}
