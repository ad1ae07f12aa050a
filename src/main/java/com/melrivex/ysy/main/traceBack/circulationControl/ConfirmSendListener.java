/*
 * Positive action of the send confirmation dialog shown by SendClickListener; it reaches the
 * activity through that listener and starts submitSale.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.content.DialogInterface;

class ConfirmSendListener implements DialogInterface.OnClickListener {
    final SendClickListener sendClick;

    ConfirmSendListener(SendClickListener sendClick) {
        this.sendClick = sendClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.sendClick.activity.submitSale();
    }
}
