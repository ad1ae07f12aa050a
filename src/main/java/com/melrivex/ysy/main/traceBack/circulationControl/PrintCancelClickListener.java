/*
 * Print button on the after-send screen: it opens count-label printing (isPrintBrand false) for
 * the record just saved and leaves this screen open.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.view.View;

class PrintCancelClickListener implements View.OnClickListener {
    final AddEditCirculationRecordActivity activity;

    PrintCancelClickListener(AddEditCirculationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchPrintLabel(false);
    }
}
