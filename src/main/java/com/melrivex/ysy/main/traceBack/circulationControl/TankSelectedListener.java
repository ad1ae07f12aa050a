/*
 * Reloads the species spinner each time a tank is chosen, so the species choices come from the
 * selected tank, then picks a starting species.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.ListIndexUtil;

class TankSelectedListener implements AdapterView.OnItemSelectedListener {
    final AddEditCirculationRecordActivity activity;

    TankSelectedListener(AddEditCirculationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Species are queried from the local database by the first tag of the selected tank. A new
        // adapter replaces the old one, which drops any earlier species selection.
        activity.speciesList = DatabaseQueries.queryFishTankList(this.activity.dao,
                ((SpinnerItem) this.activity.tankSpinner.getSelectedItem()).getTags()[0]);
        this.activity.speciesAdapter = new StyledSpinnerAdapter(this.activity,
                R.layout.styled_spinner, R.id.spinner_text, R.id.spinner_icon,
                this.activity.speciesList);
        this.activity.speciesSpinner.setAdapter(this.activity.speciesAdapter);

        // With a record loaded, the species whose name matches the record's CodeName is selected.
        // In new-record mode, the selected tank's display text is used as the name to match.
        if (activity.saleEntity != null) {
            int selectedPosition = ListIndexUtil.indexOfName(
                    this.activity.saleEntity.getCodeName(), this.activity.speciesAdapter);
            activity.speciesSpinner.setSelection(selectedPosition);
        } else {
            int selectedPosition = ListIndexUtil.indexOfName(
                    ((SpinnerItem) this.activity.tankSpinner.getSelectedItem()).getText(),
                    this.activity.speciesAdapter);
            activity.speciesSpinner.setSelection(selectedPosition);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
