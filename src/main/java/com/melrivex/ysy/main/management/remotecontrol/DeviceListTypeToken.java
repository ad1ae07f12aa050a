/*
 * Gson TypeToken subclass whose generic supertype carries ArrayList<PCBSettingsEntity>, so Gson
 * can read the full element type at runtime despite erasure.
 */
package com.melrivex.ysy.main.management.remotecontrol;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.PCBSettingsEntity;

import java.util.ArrayList;

class DeviceListTypeToken extends TypeToken<ArrayList<PCBSettingsEntity>> {
    final BaseRemoteControlFragment fragment;

    DeviceListTypeToken(BaseRemoteControlFragment remoteControlFragment) {
        fragment = remoteControlFragment;
    }
}
