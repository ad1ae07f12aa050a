/*
 * Remote control page with deviceType 2; the value is assigned after super.onCreate returns.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import android.os.Bundle;

public class ModeTwoFragment extends BaseRemoteControlFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceType = 2;
    }
}
