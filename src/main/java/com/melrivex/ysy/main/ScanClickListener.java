/*
 * Opens MainActivity's QR code popup; the scanner field is read at click time, after onCreate has
 * set it.
 */
package com.melrivex.ysy.main;

import android.view.View;

class ScanClickListener implements View.OnClickListener {
    final MainActivity activity;

    ScanClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scanner.show();
    }
}
