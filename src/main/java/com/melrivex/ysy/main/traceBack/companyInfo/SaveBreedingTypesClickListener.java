/*
 * Confirms the picker. It stores pendingTypes in the SelectedBreedingTypes singleton, sets
 * RESULT_OK with an empty intent and closes the screen.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class SaveBreedingTypesClickListener implements View.OnClickListener
{
    final AddEditCompanyBreedingTypeActivity activity;

    SaveBreedingTypesClickListener(AddEditCompanyBreedingTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The map is stored by reference, so the singleton and pendingTypes are the same object
        // afterwards.
        SelectedBreedingTypes.getInstance().setSelectedTypes(activity.pendingTypes);
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        ActivityLauncher.finishActivity(activity);
    }
}
