/*
 * Dialog button handler for the rationale dialog. On any button, it asks the owning
 * PermissionRequester to request the stored permissions again.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.content.DialogInterface;

class RetryPermissionListener implements DialogInterface.OnClickListener {
    final PermissionRequester owner;
    final Activity activity;
    final String[] permissionsToRequest;

    RetryPermissionListener(PermissionRequester owner, Activity activity, String[] permissionsToRequest) {
        this.owner = owner;
        this.activity = activity;
        this.permissionsToRequest = permissionsToRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.requestPermissions(activity, permissionsToRequest);
    }
}
