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
        // The button is disabled before saving so a second tap cannot start another save.
        activity.rightButton.setEnabled(false);
        activity.saveBrands();
    }
}
