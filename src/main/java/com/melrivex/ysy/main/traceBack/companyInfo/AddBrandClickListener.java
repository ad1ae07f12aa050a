/*
 * Opens the activity's brand dialog in add mode when the add button is tapped.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

class AddBrandClickListener implements View.OnClickListener
{
    final LoadBrandListTask task;

    AddBrandClickListener(LoadBrandListTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(View v)
    {
        // Add mode passes -1 and false, while EditBrandClickListener passes a real index and true.
        task.activity.showBrandDialog(-1, false);
        task.activity.dialog.show();
    }
}
