/*
 * Save-button handler for the breeding-type editor: it hands the selection over, sets RESULT_OK
 * (-1) with an empty Intent, and closes the screen with an animation.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.view.View;

import com.melrivex.ysy.util.ActivityLauncher;

class AddEditBreedingTypeSaveClickListener implements View.OnClickListener {
    final AddEditClientBreedingTypeActivity activity;

    AddEditBreedingTypeSaveClickListener(AddEditClientBreedingTypeActivity addEditClientBreedingTypeActivity) {
        this.activity = addEditClientBreedingTypeActivity;
    }

    @Override
    public void onClick(View v) {
        // The result Intent carries no extras, so this singleton is the only place the chosen
        // types are left.
        BreedingTypeSelection.getInstance().setSelectedTypes(this.activity.selectedBreedTypes);
        Intent intent = new Intent();
        this.activity.setResult(-1, intent);
        ActivityLauncher.finishWithAnim(this.activity);
    }
}
