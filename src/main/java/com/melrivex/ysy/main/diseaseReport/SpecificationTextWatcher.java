package com.melrivex.ysy.main.diseaseReport;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the lower size field: the upper size field follows what is typed there, so a single size
 * needs one entry and the upper one is changed only for a range.
 */
class SpecificationTextWatcher implements TextWatcher {

    final AddEditDiseaseReportActivity activity;

    SpecificationTextWatcher(AddEditDiseaseReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.specificationUpperEdit.setText(s.toString());
    }
}
