package com.melrivex.ysy.main.traceBack.companyInfo;

import android.view.View;

class SaveBasicInfoClickListener implements View.OnClickListener
{
    final EditBasicInfoActivity activity;

    SaveBasicInfoClickListener(EditBasicInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Forwards the tap only. Leaving without saving lives in the activity.
        activity.cancelEdit();
    }
}
