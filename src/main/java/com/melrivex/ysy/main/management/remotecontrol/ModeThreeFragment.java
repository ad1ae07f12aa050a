package com.melrivex.ysy.main.management.remotecontrol;

import android.os.Bundle;

public class ModeThreeFragment extends BaseRemoteControlFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode fragments differ only in deviceType; this one uses 3.
        deviceType = 3;
    }
}
