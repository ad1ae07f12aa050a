// Stand-in for Android-PickerView's listener.CustomListener (library not served by any registry):
// gets the inflated custom layout once, when the picker is built.
package com.bigkoo.pickerview.b;

import android.view.View;

public interface a {

    /** customLayout(View) */
    void a(View v);
}
