/*
 * Dialog button handler that opens the system application-details settings screen for the
 * activity's own package. The PermissionRequester that shows the dialog is kept as owner.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenSettingsListener implements DialogInterface.OnClickListener {
    final PermissionRequester owner;
    final Activity activity;

    OpenSettingsListener(PermissionRequester owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Logger.logError(PermissionRequester.TAG, "getPackageName(): " + activity.getPackageName());
        // The "package" URI points the settings screen at this app. whichButton is not checked, so
        // any button opens it.
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(localIntent);
    }
}
