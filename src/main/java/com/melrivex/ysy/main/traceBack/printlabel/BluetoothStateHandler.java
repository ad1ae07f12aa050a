/*
 * Runs when a permission request reports back, whatever the result value. It creates the
 * activity's BluetoothSearcher from its views and buttons, and changes the search button's label
 * when Bluetooth is off.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.PermissionCallback;

class BluetoothStateHandler implements PermissionCallback {
    private final PrintLabelActivity activity;

    BluetoothStateHandler(PrintLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        activity.searcher = new BluetoothSearcher(activity, activity.deviceNameView,
                activity.deviceStateView, activity.list,
                activity.searchButton, activity, activity.printButton);
        // The searcher has to be assigned first, because this check reads activity.searcher.
        if (!activity.searcher.isBluetoothEnabled()) {
            activity.searchButton.setText(R.string.bluetooth_turn_on_bluetooth);
        }
    }
}
