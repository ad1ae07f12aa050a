// Stand-in for Android-PickerView's TimePickerView.OnTimeSelectListener (library not served by any
// registry): receives the chosen time.
package com.bigkoo.pickerview;

import android.view.View;
import java.util.Date;

public interface j {

    /** onTimeSelect(Date, View) */
    void a(Date date, View v);
}
