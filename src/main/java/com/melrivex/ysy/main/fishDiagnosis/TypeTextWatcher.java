package com.melrivex.ysy.main.fishDiagnosis;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the typed fish type. A pick from the fish list sets hasSelectedType before it sets the
 * text, so that one change keeps the picked ids. Any other change drops them, so the submit and
 * the expert picker resolve the name as typed.
 */
class TypeTextWatcher implements TextWatcher {

    final AddRecordActivity activity;

    TypeTextWatcher(AddRecordActivity activity) {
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
        if (activity.hasSelectedType) {
            activity.hasSelectedType = false;
        } else {
            activity.fishId = null;
            activity.itemDesc = null;
            activity.parentGroup = null;
        }
    }
}
