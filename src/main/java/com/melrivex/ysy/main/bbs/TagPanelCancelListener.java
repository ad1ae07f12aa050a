/*
 * Cancel button of TagSelectPopup. It closes the popup with the same two calls that end a tag
 * pick, without reporting any tag.
 */
package com.melrivex.ysy.main.bbs;

import android.view.View;

class TagPanelCancelListener implements View.OnClickListener {
    final TagSelectPopup owner;

    TagPanelCancelListener(TagSelectPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        owner.dismissPopup();
        owner.dismiss();
    }
}
