/*
 * Dialog button listener that only dismisses its own dialog and never touches the activity.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final CompanyBrandListActivity activity;

    DismissDialogListener(CompanyBrandListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Cancel action. It leaves brands unchanged.
        dialog.dismiss();
    }
}
