/*
 * Reads the record from the local table on a worker thread, stores it in the activity's
 * saleEntity, then hands the form fill to the UI thread.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

class LoadSaleThread extends Thread {
    final AddEditCirculationRecordActivity activity;

    LoadSaleThread(AddEditCirculationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.saleEntity = this.activity.queryLocalSale();
        this.activity.runOnUiThread(new ShowSaleRunnable(this));
    }
}
