/*
 * Passes the full current text of the tag search field to TagSelectPopup.searchTags after every
 * edit, including the empty string once the field is cleared.
 */
package com.melrivex.ysy.main.bbs;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the local tags again whenever the popup's search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final TagSelectPopup owner;

    SearchTextWatcher(TagSelectPopup owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once per change, so each keystroke calls searchTags again.
        owner.searchTags(s.toString());
    }
}
