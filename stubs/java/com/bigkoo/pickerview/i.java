// Stand-in for Android-PickerView's TimePickerView.Builder (library not served by any registry):
// collects the settings the callers make and builds a TimePickerView, which shows Android's
// TimePickerDialog.
package com.bigkoo.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.b.a;

import java.util.Calendar;

public class i {
    final Context context;
    final j listener;
    int layoutRes;
    a customListener;
    boolean outSideCancelable = true;

    public i(Context context, j listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setType(Type): only HOURS_MINS exists here, and the framework picker shows hours and minutes. */
    public i a(TimePickerView.Type type) {
        return this;
    }

    /** setRangDate(Calendar, Calendar): the framework time picker has no date range, so it is not applied. */
    public i a(Calendar startDate, Calendar endDate) {
        return this;
    }

    /** Content text size: the framework picker draws its own text, so it is not applied. */
    public i b(int size) {
        return this;
    }

    /** Title text size: not applied, as above. */
    public i a(int size) {
        return this;
    }

    /** setLayoutRes(int, CustomListener): the layout is shown above the time picker. */
    public i a(int layoutRes, a customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /** isDialog(boolean): this picker is always a dialog. */
    public i a(boolean isDialog) {
        return this;
    }

    /** setOutSideCancelable(boolean) */
    public i b(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    /** build() */
    public TimePickerView a() {
        return new TimePickerView(this);
    }
}
