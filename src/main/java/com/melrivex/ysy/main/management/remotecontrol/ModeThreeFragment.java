package com.melrivex.ysy.main.management.remotecontrol;

import android.os.Bundle;

public class ModeThreeFragment extends BaseRemoteControlFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode fragments differ only in deviceType; this one uses 0 (change water), the number
        // the tank screen gives these devices.
        deviceType = 0;
    }
}
