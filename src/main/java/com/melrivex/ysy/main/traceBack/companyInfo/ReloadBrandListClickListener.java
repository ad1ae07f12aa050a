package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

class ReloadBrandListClickListener implements View.OnClickListener
{
    final CompanyBrandListActivity activity;

    ReloadBrandListClickListener(CompanyBrandListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The button is disabled before reloading so a second tap cannot start another reload.
        activity.actionButton.setEnabled(false);
        activity.reloadBrands();
    }
}
