/*
 * Handles the 礼盒打印 action of the edit-mode print dialog: it closes the dialog, then opens label
 * printing with isPrintBrand set to true.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.view.View;

class BrandPrintClickListener implements View.OnClickListener {
    final AddEditCirculationRecordActivity activity;

    BrandPrintClickListener(AddEditCirculationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.printDialog.dismiss();
        activity.launchPrintLabel(true);
    }
}
