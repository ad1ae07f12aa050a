/*
 * Confirm handler after a snap: it returns savedImagePath to the calling activity as the url extra
 * with RESULT_OK, then closes the screen with the launcher's animation.
 */
package com.melrivex.ysy.ccd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class ConfirmClickListener implements View.OnClickListener{
    final CaptureCCDImageActivity activity;

    ConfirmClickListener(CaptureCCDImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("url", activity.savedImagePath);
        activity.setResult(Activity.RESULT_OK, i);
        ActivityLauncher.finishWithAnim(activity);
    }
}
