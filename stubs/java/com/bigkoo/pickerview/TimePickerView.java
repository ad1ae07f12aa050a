// Stand-in for Android-PickerView's TimePickerView (library not served by any registry): shows
// an AlertDialog holding the caller's custom layout above Android's TimePicker (24-hour).
// The dialog has no buttons of its own: the custom layout's buttons call returnData() (here a()),
// which hands the picked time to OnTimeSelectListener, and dismiss() (here h()).
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerView {

    public enum Type {
        HOURS_MINS
    }

    private final j listener;
    private final View customView;
    private final TimePicker picker;
    private final AlertDialog dialog;
    private Calendar date = Calendar.getInstance();

    TimePickerView(i builder) {
        this.listener = builder.listener;
        Context context = builder.context;
        picker = new TimePicker(context);
        picker.setIs24HourView(true);
        picker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(date.get(Calendar.MINUTE));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (builder.layoutRes != 0) {
            customView = LayoutInflater.from(context).inflate(builder.layoutRes, content, false);
            content.addView(customView);
            if (builder.customListener != null) {
                builder.customListener.a(customView);
            }
        } else {
            customView = null;
        }
        content.addView(picker);
        dialog = new AlertDialog.Builder(context).setView(content).create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
    }

    /** returnData(): hands the picked time, on the set date, to the listener. */
    public void a() {
        if (listener != null) {
            Calendar picked = (Calendar) date.clone();
            picked.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
            picked.set(Calendar.MINUTE, picker.getCurrentMinute());
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
            listener.a(picked.getTime(), customView);
        }
    }

    /** dismiss() */
    public void h() {
        dialog.dismiss();
    }

    /** setDate(Calendar) */
    public void a(Calendar date) {
        this.date = (Calendar) date.clone();
        picker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(date.get(Calendar.MINUTE));
    }

    /** show() */
    public void f() {
        dialog.show();
    }
}
