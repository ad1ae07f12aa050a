/*
 * Edit-mode print button: it shows the print menu only when the loaded record has a tank code.
 * Otherwise it shows the circulation_tank_not_exist toast and nothing prints. It relies on
 * saleEntity already having been loaded by LoadSaleThread.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;

class PrintClickListener implements View.OnClickListener {
    final AddEditCirculationRecordActivity activity;

    PrintClickListener(AddEditCirculationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtil.isBlankOrNull(activity.saleEntity.getTankCode())) {
            activity.printDialog.show();
        } else {
            ToastUtil.showToast(R.string.circulation_tank_not_exist);
        }
    }
}
