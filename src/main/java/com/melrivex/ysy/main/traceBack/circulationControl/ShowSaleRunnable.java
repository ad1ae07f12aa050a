/*
 * Runs on the UI thread after LoadSaleThread's query and fills the form from the loaded
 * saleEntity.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

class ShowSaleRunnable implements Runnable {
    final LoadSaleThread loader;

    ShowSaleRunnable(LoadSaleThread loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.fillForm(loader.activity.saleEntity);
    }
}
