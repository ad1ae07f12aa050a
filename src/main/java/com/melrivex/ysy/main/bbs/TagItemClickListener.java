/*
 * Row click handler for TagSelectPopup's list. It reports the clicked TagItem's code and name to
 * the popup's listener, if one is set, and then closes the popup.
 */
package com.melrivex.ysy.main.bbs;

import android.view.View;
import android.widget.AdapterView;

import com.melrivex.ysy.bean.TagItem;

class TagItemClickListener implements AdapterView.OnItemClickListener {
    final TagSelectPopup owner;

    TagItemClickListener(TagSelectPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long position) {
        // arg2 is the adapter position; the last parameter, despite its name, is the row id and is
        // not used.
        TagItem item = (TagItem) owner.tagAdapter.getItem(arg2);
        if (owner.listener != null) {
            owner.listener.onTagSelected(item.getCode(), item.getName());
        }
        owner.dismissPopup();
        owner.dismiss();
    }
}
