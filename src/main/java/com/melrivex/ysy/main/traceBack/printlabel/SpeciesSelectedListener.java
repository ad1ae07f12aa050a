/*
 * Copies the brand spinner's selected item into the activity's brandKey, brandCode and brandName,
 * which LabelPrintThread later prints.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.adapter.SpinnerItem;

class SpeciesSelectedListener implements AdapterView.OnItemSelectedListener {
    private final PrintLabelActivity activity;

    SpeciesSelectedListener(PrintLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from brandSpinner itself, not from the position argument.
        String[] tags = ((SpinnerItem) activity.brandSpinner.getSelectedItem()).getTags();
        // Only items with exactly two tags are used. Any other item leaves the previous brand
        // values in place.
        if (tags.length == 2) {
            activity.brandKey = ((SpinnerItem) activity.brandSpinner.getSelectedItem()).getText();
            activity.brandCode = tags[0];
            activity.brandName = tags[1];
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
