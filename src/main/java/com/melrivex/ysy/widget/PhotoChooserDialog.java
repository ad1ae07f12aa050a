/*
 * BottomActionDialog preset as a photo picker: the add button is the choose-photo action, the edit
 * button the take-photo action, and delete is hidden.
 */
package com.melrivex.ysy.widget;

import android.app.Activity;
import android.view.View;

public class PhotoChooserDialog extends BottomActionDialog{

	public PhotoChooserDialog(Activity context) {
		super(context);
        addButton.setText("选取照片");
        editButton.setText("拍摄照片");
        deleteButton.setVisibility(View.GONE);
	}
	
	public void setOptionalAction(android.view.View.OnClickListener listener, int actionName) {
		// actionName is a string resource id; the button is made visible before it gets its label
		// and listener.
		optionalButton.setVisibility(View.VISIBLE);
		optionalButton.setText(actionName);
		optionalButton.setOnClickListener(listener);
    }
	
	public void setChooseListener(android.view.View.OnClickListener listener){
		addButton.setOnClickListener(listener);
	}
	
	public void setTakePhotoListener(android.view.View.OnClickListener listener){
		editButton.setOnClickListener(listener);
	}

}
