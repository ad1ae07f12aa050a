/*
 * Keeps SelfDiagnosisMenuItem's waterType in step with the water spinner and reloads the fish
 * spinner after each pick.
 */
package com.melrivex.ysy.main.menu.submenu;

import android.view.View;
import android.widget.AdapterView;

class WaterSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SelfDiagnosisMenuItem owner;

    WaterSpinnerListener(SelfDiagnosisMenuItem menuItem) {
        this.owner = menuItem;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 reads tag "1" from waterItems, so the next fish query filters on water = '1'.
        owner.waterType = owner.waterItems.get(position).getTags()[0];
        owner.refreshFishList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
