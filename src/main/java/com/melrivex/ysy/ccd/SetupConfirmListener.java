/*
 * Checks and saves the CCD Wi-Fi credentials entered in the setup dialog, then starts joining that
 * network.
 */
package com.melrivex.ysy.ccd;

import android.content.DialogInterface;
import android.view.View;

import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.DialogUtil;

class SetupConfirmListener implements DialogInterface.OnClickListener{
    final CaptureCCDImageActivity activity;
    SetupConfirmListener(CaptureCCDImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String ssid = activity.ssidEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();
        // If the SSID or password is blank, setDialogShowing gets false and the notice is shown.
        // Valid input updates the activity fields, is saved under the same keys onCreate reads,
        // and starts connectWifi.
        if (StringUtil.isBlankOrNull(ssid) || StringUtil.isBlankOrNull(password)) {
            DialogUtil.setDialogShowing(dialog, false);
            activity.setupNotification.setVisibility(View.VISIBLE);
        } else {
            DialogUtil.setDialogShowing(dialog, true);
            activity.apSsid = ssid;
            activity.apPassword = password;
            PrefsUtils.putString("CCD_AP_SSID", activity.apSsid);
            PrefsUtils.putString("CCD_AP_PASSWORD", activity.apPassword);
            activity.connectWifi();
        }
    }
}
