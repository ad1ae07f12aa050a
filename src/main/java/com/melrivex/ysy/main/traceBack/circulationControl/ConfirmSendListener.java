package com.melrivex.ysy.main.traceBack.circulationControl;

import android.content.DialogInterface;

class ConfirmSendListener implements DialogInterface.OnClickListener {
    final SendClickListener sendClick;

    ConfirmSendListener(SendClickListener sendClick) {
        this.sendClick = sendClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Setting patientId to the company makes buildSaleEntity use the company ID as patient for
        // every sale mode.
        this.sendClick.activity.patientId = this.sendClick.activity.companyId;
        this.sendClick.activity.submitSale();
    }
}
