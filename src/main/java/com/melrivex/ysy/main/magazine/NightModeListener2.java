package com.melrivex.ysy.main.magazine;

public interface NightModeListener2 {
    void onNightModeChanged(boolean newMode);
}
