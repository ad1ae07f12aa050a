package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

class ValidateAndSaveClickListener implements View.OnClickListener
{
    final EditBasicInfoActivity activity;

    ValidateAndSaveClickListener(EditBasicInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // submitInfo runs only when validateInput returns true.
        if (activity.validateInput())
        {
            activity.submitInfo();
        }
    }
}
