/*
 * BottomActionDialog preset as a video picker: the add button chooses a video, the edit button
 * records one, and delete is hidden; two setters attach their listeners.
 */
package com.melrivex.ysy.widget;

import android.app.Activity;
import android.view.View;

public class VideoChooserDialog extends BottomActionDialog{

	public VideoChooserDialog(Activity context) {
		super(context);
		addButton.setText("选取视频");
		editButton.setText("拍摄视频");
		deleteButton.setVisibility(View.GONE);
		
	}
	
	public void setChooseListener(android.view.View.OnClickListener listener){
		addButton.setOnClickListener(listener);
	}
	
	public void setRecordListener(android.view.View.OnClickListener listener){
		editButton.setOnClickListener(listener);
	}

}
