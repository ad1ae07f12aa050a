// Stand-in for Android-PickerView's TimePickerView (library not served by any registry): shows
// Android's TimePickerDialog with the caller's custom layout on top of it in place of the title.
// The dialog's own buttons are hidden: the custom layout's buttons call returnData() (here a()),
// which hands the picked time to OnTimeSelectListener, and dismiss() (here h()).
package com.bigkoo.pickerview;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerView {

    public enum Type {
        HOURS_MINS
    }

    private final j listener;
    private final View customView;
    private final PickerDialog dialog;
    private Calendar date = Calendar.getInstance();

    TimePickerView(i builder) {
        this.listener = builder.listener;
        Context context = builder.context;
        dialog = new PickerDialog(context, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, null, (DialogInterface.OnClickListener) null);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, null, (DialogInterface.OnClickListener) null);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        if (builder.layoutRes != 0) {
            customView = LayoutInflater.from(context).inflate(builder.layoutRes, null);
            dialog.setCustomTitle(customView);
            if (builder.customListener != null) {
                builder.customListener.a(customView);
            }
        } else {
            customView = null;
        }
    }

    /** returnData(): hands the picked time, on the set date, to the listener. */
    public void a() {
        if (listener != null) {
            Calendar picked = (Calendar) date.clone();
            picked.set(Calendar.HOUR_OF_DAY, dialog.hourOfDay);
            picked.set(Calendar.MINUTE, dialog.minute);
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
        dialog.updateTime(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
        dialog.hourOfDay = date.get(Calendar.HOUR_OF_DAY);
        dialog.minute = date.get(Calendar.MINUTE);
    }

    /** show() */
    public void f() {
        dialog.show();
    }

    /** Keeps the time shown by the picker as the user changes it. */
    private static final class PickerDialog extends TimePickerDialog {
        int hourOfDay;
        int minute;

        PickerDialog(Context context, int hourOfDay, int minute) {
            super(context, null, hourOfDay, minute, true);
            this.hourOfDay = hourOfDay;
            this.minute = minute;
        }

        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            super.onTimeChanged(view, hourOfDay, minute);
            this.hourOfDay = hourOfDay;
            this.minute = minute;
        }
    }
}
