/*
 * Builds a bottom sheet of action buttons from an inflated layout and shows it through
 * PopupDialog. The constructor pins the content to the bottom at full width and wires the cancel
 * button to dismiss. Callers then set each button's label, listener and visibility, and subclasses
 * reach the buttons directly through the protected fields. The cancelable flag is consulted only
 * in show(Bundle), after the parent's show has run.
 */
package com.melrivex.ysy.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.PopupDialog;

public class BottomActionDialog extends PopupDialog {

    protected Button addButton, editButton, deleteButton, optionalButton, cancelButton;
    private View contentView;
    private boolean cancelable = true;

    public BottomActionDialog(Activity context) {
        super(context, true);
        // Inflated with no parent, so the root's XML layout attributes are dropped; the
        // LayoutParams built below supply width, height and gravity instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.bottom_pop, null);
        addButton = (Button) contentView.findViewById(R.id.add_item_btn);
        editButton = (Button) contentView.findViewById(R.id.edit_item_btn);
        deleteButton = (Button) contentView.findViewById(R.id.del_item_btn);
        optionalButton = (Button) contentView.findViewById(R.id.optional_btn);
        cancelButton = (Button) contentView.findViewById(R.id.choose_item_cancel);
        // The cancel button always dismisses; no method here swaps its listener.
        cancelButton.setOnClickListener(new DialogCancelListener(this));
        // Full width, content height and Gravity.BOTTOM, so the sheet sits at the bottom of a
        // FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentView.setLayoutParams(params);
        contentView.setBackgroundResource(R.color.transparent_background_black);
        setContentView(contentView);
    }

    public void setDeleteListener(android.view.View.OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    public void setAddAction(android.view.View.OnClickListener listener, String addAction) {
        addButton.setOnClickListener(listener);
        addButton.setText(addAction);
    }

    public void setAddVisible(boolean visible) {
        if (!visible) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
    }

    public void setEditListener(android.view.View.OnClickListener listener) {
        editButton.setOnClickListener(listener);
    }

    public void setEditAction(android.view.View.OnClickListener listener, String editAction) {
        editButton.setOnClickListener(listener);
        editButton.setText(editAction);
    }

    public void setDeleteVisible(boolean visible) {
        if (!visible) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first action is carried by the delete button and the second by the edit button.
     */
    public void setFirstActionListener(android.view.View.OnClickListener listener) {
        setDeleteListener(listener);
    }

    public void setSecondActionListener(android.view.View.OnClickListener listener) {
        setEditListener(listener);
    }

    /**
     * hide, hidePopup and closeMenu are three names for dismiss.
     */
    public void hide() {
        dismiss();
    }

    public void hidePopup() {
        dismiss();
    }

    public void closeMenu() {
        dismiss();
    }

    public void showPopup() {
        show();
    }

    /**
     * With false, a tap outside the buttons no longer closes the sheet; only the buttons and code
     * do.
     */
    public void setCancelable(boolean cancelable) {
        // Set this before showing; it is read only when show(Bundle) runs.
        this.cancelable = cancelable;
    }

    @Override
    public void show(Bundle arguments) {
        // The parent's show runs first so the container's listener is in place before it is
        // cleared.
        super.show(arguments);
        // PopupDialog.show gives the container around the content its outside-tap dismiss
        // listener. The container stays clickable, so without a listener such taps do nothing.
        if (!cancelable && contentView.getParent() != null) {
            ((View) contentView.getParent()).setOnClickListener(null);
        }
    }
}
