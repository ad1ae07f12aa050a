/*
 * Saves a new device alias. A non-blank trimmed entry is written to the local device, copied into
 * a DtuForCompany with the session's company id, and sent through DeviceApi.
 */
package com.melrivex.ysy.bean;

import com.melrivex.ysy.main.api.DeviceApi;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;
import com.melrivex.ysy.widget.ConfirmCallback;

class AliasConfirmCallback implements ConfirmCallback {

    final AliasClickListener clickListener;

    AliasConfirmCallback(AliasClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirmClick(String s) {
        // Input that is blank after trimming is dropped, and no request is sent.
        if (!StringUtil.isBlankOrNull(s.trim())) {
            // The local description is changed before the copy is made, so the request on the next
            // lines carries the new text.
            clickListener.item.entity.getDevice().setDesc(s.trim());
            DtuForCompany device = new DtuForCompany(clickListener.item.entity.getDevice());
            device.setCompanyID(UserSession.getCompanyId());
            DeviceApi.setDeviceDesc(device, new AliasSaveCallback(this));
        }
    }
}
