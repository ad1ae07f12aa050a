/*
 * Handles the 计量打印 action of the edit-mode print dialog: it closes the dialog, then opens label
 * printing with isPrintBrand set to false.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.view.View;

class CountPrintClickListener implements View.OnClickListener {
    final AddEditCirculationRecordActivity activity;

    CountPrintClickListener(AddEditCirculationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.printDialog.dismiss();
        activity.launchPrintLabel(false);
    }
}
