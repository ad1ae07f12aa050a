/*
 * Bottom sheet shown through PopupDialog with turn-on, turn-off and timer buttons plus a cancel
 * button that dismisses it. The constructor inflates the layout, pins it full width to the bottom
 * and sets it as content. Callers attach a listener to each action button, and showPopup and
 * hidePopup wrap show and dismiss.
 */
package com.melrivex.ysy.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.PopupDialog;

public class RemoteControlDialog extends PopupDialog{

	private Button turnOnButton,turnOffButton, timerButton, cancelButton;
	public RemoteControlDialog(Activity context) {
		super(context);
        // Inflated without a parent, so the XML root's layout attributes are ignored and the
        // params below set width, height and bottom gravity.
        View contentView = LayoutInflater.from(context).inflate(R.layout.remote_control_chooser, null);
        turnOnButton = (Button)contentView.findViewById(R.id.turn_on_btn);
        turnOffButton = (Button) contentView.findViewById(R.id.turn_off_btn);
        timerButton = (Button) contentView.findViewById(R.id.timer_btn);
        cancelButton = (Button) contentView.findViewById(R.id.choose_item_cancel);
        cancelButton.setOnClickListener(new RemoteControlCancelListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentView.setLayoutParams(params);
        contentView.setBackgroundResource(R.color.transparent_background_black);
        setContentView(contentView);
	}
	
	public void setTimerListener(View.OnClickListener listener){
		timerButton.setOnClickListener(listener);
	}
	
	public void setTurnOnListener(View.OnClickListener listener){
		turnOnButton.setOnClickListener(listener);
	}
	
	public void setTurnOffListener(View.OnClickListener listener){
		turnOffButton.setOnClickListener(listener);
	}

	public void showPopup(){
		show();
	}

	public void hidePopup(){
		dismiss();
	}
}
