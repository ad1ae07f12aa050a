/*
 * Save tap handler for the basic info editor. When the check fails, nothing else happens here.
 */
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
        // submitForm runs only when validateForm returns true.
        if (activity.validateForm())
        {
            activity.submitForm();
        }
    }
}
