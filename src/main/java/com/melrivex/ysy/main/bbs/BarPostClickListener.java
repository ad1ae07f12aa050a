/*
 * Post button on a bar page. A user whose userId is above zero opens UploadActivity for a result
 * with request code 0, preset to this bar; anyone else is sent to login.
 */
package com.melrivex.ysy.main.bbs;

import android.os.Bundle;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.MapUtils;

class BarPostClickListener implements View.OnClickListener {
    final BBSBarActivity activity;

    BarPostClickListener(BBSBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userId > 0) {
            Bundle extras = new Bundle();
            extras.putLong("bar_id", activity.barId); // 发帖时预设吧ID
            // The bar's getTags and getTagNames values are joined into one string by
            // MapUtils.zipKeysValues, so they travel as a single extra.
            extras.putString("tags", MapUtils.zipKeysValues(activity.bar.getTags(), activity.bar.getTagNames()));
            ActivityLauncher.startClassForResultWithExtras(activity, UploadActivity.class, extras, 0);
        }
        else {
            activity.goToLogin();
        }
    }
}
